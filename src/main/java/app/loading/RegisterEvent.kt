package app.loading

/**
 * What the register screen asks its ViewModel to do.
 */
sealed interface RegisterEvent

/**
 * The register button (or the keyboard's done action) was pressed.
 */
data object SubmitClicked : RegisterEvent
