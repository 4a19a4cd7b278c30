/*
 * A UI action that carries the age range the user picked on the limited-ages slider.
 */
package app.preferences

import childprofile.LimitedAgesSliderRange

internal data class LimitedAgesSliderChanged(
    val newSelectedSliderRange: LimitedAgesSliderRange,
) : FetchHandler
