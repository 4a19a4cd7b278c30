/*
 * Describes one child profile with a gender, a default flag and loading flags.
 */
package app.catalog

data class Child(
    val id: String,
    val fullName: String,
    val gender: Gender = Gender.UNSELECTED,
    val isDefault: Boolean = false,
    val isSetDefaultLoading: Boolean = false,
    val isDeleteLoading: Boolean = false
)
