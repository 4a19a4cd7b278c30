package ticket

import app.common.TextValue

/**
 * Only the title text is replaced. The title's error text stays unchanged.
 */
data class TitleChanged(
    val newValue: TextValue
) : Action
