package app.event

import androidx.annotation.PluralsRes
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Represents a string that represents a number of items
 *
 * @param quantity Represents a number value. This value determines which form of the string defined in
 *                 plurals.xml is needed.
 */
@Parcelize
class PluralString(
    @param:PluralsRes val resId: Int,
    val quantity: Int,
    vararg val formatArgs: @RawValue Any
) : UiText()
