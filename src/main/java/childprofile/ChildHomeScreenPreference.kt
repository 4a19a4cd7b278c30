/*
 * Maps each home screen choice for a child to its server value and to the string resource shown
 * for it.
 */
package childprofile

import androidx.annotation.StringRes
import com.gartafen.dozabanesho.R

/**
 * What a child's home screen shows; [id] is the value the server reads and writes as
 * homeScreenPreference ("1" by the age limit, "3" the default), labelRes its label. A new child
 * starts UNSELECTED.
 */
enum class ChildHomeScreenPreference(val id: String, @StringRes val labelRes: Int) {
    /**
     * The empty id means nothing is chosen yet; its label reuses the field's title text.
     */
    UNSELECTED("", R.string.upsert_child_textfield_home_screen_preference_title),
    BASED_ON_AGE_LIMIT("1", R.string.upsert_child_home_screen_preference_based_on_age_limit),
    DEFAULT("3", R.string.upsert_child_home_screen_preference_default),
}
