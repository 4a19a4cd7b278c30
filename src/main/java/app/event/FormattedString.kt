package app.event

import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Represents a string resource that requires format arguments.
 */
@Parcelize
class FormattedString(
    @param:StringRes val resId: Int,
    vararg val formatArgs: @RawValue Any
) : UiText()
