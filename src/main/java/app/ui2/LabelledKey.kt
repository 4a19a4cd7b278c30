/*
 * A key built from a label, an optional detail and a category, which sets its equality and hash.
 */
package app.ui2

internal class LabelledKey(
    val label: String,
    val detail: String?,
    val category: RequestOptions
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as LabelledKey
        // category is compared by reference, so two distinct but equal category objects make the
        // keys unequal; keys that are equal always share a hash.
        return label == other.label && detail == other.detail && category === other.category
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + (detail?.hashCode() ?: 0)
        // a fixed false flag takes part in the hash
        result = 31 * result + false.hashCode()
        result = 31 * result + category.hashCode()
        return result
    }
}
