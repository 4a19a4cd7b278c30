package app.catalog

/**
 * A child's gender; [id] is the value the server reads and writes as gender_id ("1" boy, "2"
 * girl). A new child starts UNSELECTED.
 */
enum class Gender(val id: String) {
    UNSELECTED(""),
    BOY("1"),
    GIRL("2"),
}
