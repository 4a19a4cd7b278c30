package ticket

import app.common.TextValue

/**
 * Only the body text is replaced. The body's error text stays unchanged.
 */
data class BodyChanged(
    val newValue: TextValue
) : Action
