/*
 * Names a child's gender choices, pairing the id exchanged with the server with a label resource.
 */
package app.catalog

import androidx.annotation.StringRes
import com.gartafen.dozabanesho.R

/**
 * A child's gender; [id] is the value the server reads and writes as gender_id ("1" boy, "2"
 * girl), labelRes its label. A new child starts UNSELECTED.
 */
enum class Gender(val id: String, @StringRes val labelRes: Int) {
    /**
     * UNSELECTED reuses the gender field's title as its label.
     */
    UNSELECTED("", R.string.upsert_child_textfield_gender_title),
    BOY("1", R.string.upsert_child_gender_boy),
    GIRL("2", R.string.upsert_child_gender_girl),
}
