/*
 * Checks four registration inputs, then either registers through the holder's repository or emits
 * per-field errors to a flow collector. invoke runs every validator before deciding, so all
 * failing fields are reported together rather than stopping at the first. The repository result is
 * emitted only when all four validators return null; otherwise a RegisterResult carries the four
 * error values.
 */
package register.validation

import app.registration.RegisterResult
import kotlinx.coroutines.flow.FlowCollector
import validation.errors.ChildNameLength
import validation.errors.ChildNameRequired
import validation.errors.FirstNameLength
import validation.errors.FirstNameRequired
import validation.errors.ErrorMessage
import validation.errors.LastNameLength
import validation.errors.LastNameRequired
import validation.errors.PhoneInvalid
import validation.errors.PhoneInvalidFormat
import validation.errors.PhoneRequired
import validation.errors.PhoneTooLong

/**
 * The values map in order to first name, last name, phone number and child name, as invoke passes
 * them to the validators.
 */
class RegisterInputLambda(
    private val holder: RegisterRepositoryHolder,
    private val firstValue: String?,
    private val secondValue: String?,
    private val thirdValue: String?,
    private val fourthValue: String?
) {
    suspend operator fun invoke(collector: FlowCollector<RegisterResult>) {
        val firstNameError = validateFirstName(firstValue)
        val lastNameError = validateLastName(secondValue)
        val phoneNumberError = validateMobileNumber(thirdValue)
        val childNameError = validateChildName(fourthValue)

        if (listOf(firstNameError, lastNameError, phoneNumberError, childNameError)
                .all { it == null }
        ) {
            // A null value always produces a Required error and skips this branch, so orEmpty here
            // only satisfies the non-null parameters.
            val result = holder.registerRepository.register(
                phoneNumber = thirdValue.orEmpty(),
                firstName = firstValue.orEmpty(),
                lastName = secondValue.orEmpty(),
                childName = fourthValue.orEmpty()
            )
            return collector.emit(result)
        }

        // The error arguments keep the order first name, last name, phone, child name; null
        // entries mean that field passed.
        collector.emit(RegisterResult(firstNameError, lastNameError, phoneNumberError, childNameError))
    }

    private fun validateFirstName(firstName: String?): ErrorMessage? {
        if (firstName.isNullOrBlank()) {
            return FirstNameRequired
        }
        // Bounds are inclusive and count untrimmed characters, so " ab" (length 3) passes while
        // "ab" fails.
        if (firstName.length < 3 || firstName.length > 100) {
            return FirstNameLength
        }
        return null
    }

    private fun validateLastName(lastName: String?): ErrorMessage? {
        if (lastName.isNullOrBlank()) {
            return LastNameRequired
        }
        if (lastName.length < 3 || lastName.length > 100) {
            return LastNameLength
        }
        return null
    }

    private fun validateChildName(childName: String?): ErrorMessage? {
        if (childName.isNullOrBlank()) {
            return ChildNameRequired
        }
        if (childName.length < 3 || childName.length > 100) {
            return ChildNameLength
        }
        return null
    }

    private fun validateMobileNumber(mobileNumber: String?): ErrorMessage? {
        if (mobileNumber.isNullOrBlank()) {
            return PhoneRequired // Mobile number is required
        }

        // Check if the number contains only digits
        if (!mobileNumber.all { it.isDigit() }) {
            return PhoneInvalid // Mobile number must contain only digits
        }

        // Check if the number starts with '9' and has 10 digits
        // Otherwise, check if it starts with '0' and has 11 digits
        val first = mobileNumber.first()
        // Worked cases: "9123456789" (10 digits, leading 9) is valid; "0912345678" starts with 0
        // but has only 10 digits, giving PhoneInvalidFormat; "1234567890" starts with neither,
        // giving PhoneInvalid.
        return when {
            first == '9' -> when {
                mobileNumber.length < 10 -> PhoneInvalidFormat
                mobileNumber.length > 10 -> PhoneTooLong
                else -> null // The number is valid
            }

            first == '0' -> when {
                mobileNumber.length < 11 -> PhoneInvalidFormat
                mobileNumber.length > 11 -> PhoneTooLong
                else -> null // The number is valid
            }

            else -> PhoneInvalid
        }
    }
}
