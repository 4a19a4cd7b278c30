/*
 * Success is nested inside ConfirmEvent but extends AppEvent, so a check for ConfirmEvent never
 * matches a Success.
 */
package app.event

/**
 * A confirmation event; [Success] carries the id of the child that was just set as default.
 */
data object ConfirmEvent : AppEvent() {
    data class Success(val childId: String) : AppEvent()
}
