/*
 * Checks a phone number and, only when it passes, asks the login data source to log in. Either the
 * validation error or the data source's result becomes the single value of a cold flow. Validation
 * returns before the data-source call, so invalid input never reaches it.
 */
package auth.login

import app.error.BaseError
import app.error.EmptyPhoneError
import app.error.InvalidPhoneError
import app.error.TooLongPhoneError
import app.error.TooShortPhoneError
import app.login.LoginResult
import app.suspend.LoginDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class LoginUseCase(
    val loginRepository: LoginDataSource,
) {

    /**
     * Checks the phone number and, when it passes, sends the login request; emits one result.
     */
    operator fun invoke(phoneNumber: String?): Flow<LoginResult> = flow { loginWithPhone(this, phoneNumber) }

    /**
     * Emits exactly one value into the given collector: a LoginResult built from the validation
     * error, or whatever the data source returns.
     */
    suspend fun loginWithPhone(collector: FlowCollector<LoginResult>, phoneNumber: String?) {
        val phoneNumberError: BaseError? = phoneNumberError(phoneNumber)

        if (phoneNumberError != null) {
            collector.emit(LoginResult(phoneNumberError = phoneNumberError))
            return
        }
        // Null input already returned EmptyPhoneError above, so orEmpty here only satisfies the
        // nullable type.
        collector.emit(loginRepository.login(phoneNumber = phoneNumber.orEmpty()))
    }

    private fun phoneNumberError(phoneNumber: String?): BaseError? {
        if (phoneNumber == null || phoneNumber.isBlank()) {
            return EmptyPhoneError
        }
        for (i in phoneNumber.indices) {
            // Character.isDigit accepts any Unicode decimal digit, not only ASCII 0-9, so
            // non-Latin digits also pass this check.
            if (Character.isDigit(phoneNumber[i]).not()) {
                return InvalidPhoneError
            }
        }
        // The checks run in this order, so "12" gives InvalidPhoneError rather than
        // TooShortPhoneError.
        if ((phoneNumber.first() == '9' || phoneNumber.first() == '0').not()) {
            return InvalidPhoneError
        }

        val firstPhoneNumberCharacter: Char = phoneNumber.first()

        // A leading '9' needs exactly 10 characters and a leading '0' exactly 11; for example,
        // "0912345678" has 10 characters and gives TooShortPhoneError.
        when (firstPhoneNumberCharacter) {
            '9' -> {
                if (phoneNumber.length < 10) {
                    return TooShortPhoneError
                } else if (phoneNumber.length > 10) {
                    return TooLongPhoneError
                }
            }
            else -> {
                if (phoneNumber.length < 11) {
                    return TooShortPhoneError
                } else if (phoneNumber.length > 11) {
                    return TooLongPhoneError
                }
            }
        }
        return null
    }
}
