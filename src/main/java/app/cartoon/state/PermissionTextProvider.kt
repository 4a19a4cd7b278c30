package app.cartoon.state

/** The text of one permission rationale in the cartoon screen's permission dialog queue. */
interface PermissionTextProvider {
    /** The rationale's string resource; it differs once the permission is declined for good. */
    fun getDescription(isPermanentlyDeclined: Boolean): Int
}
