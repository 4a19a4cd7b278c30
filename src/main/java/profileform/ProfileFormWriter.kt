/*
 * Invoked as a function, it writes profile fields into a FormParts. Variant 0 adds trimmed first
 * and last names plus a trimmed email, which is skipped when null. Any other variant adds the
 * trimmed names and passes avatar_url untrimmed, even when null.
 */
package profileform

import forms.FormParts

class ProfileFormWriter(
    private val variant: Int,
    val firstName: String,
    val lastName: String,
    val emailOrAvatarUrl: String?
) : (FormParts) -> Unit {
    override fun invoke(data: FormParts) {
        when (variant) {
            0 -> {
                data.addStringPart("first_name", firstName.trim())
                data.addStringPart("last_name", lastName.trim())
                emailOrAvatarUrl?.let {
                    data.addStringPart("email", it.trim())
                }
            }

            else -> {
                data.addStringPart("first_name", firstName.trim())
                data.addStringPart("last_name", lastName.trim())
                data.addStringPart("avatar_url", emailOrAvatarUrl)
            }
        }
    }
}
