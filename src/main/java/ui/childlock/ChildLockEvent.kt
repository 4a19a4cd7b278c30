package ui.childlock

import app.event.UiEvent

/** What the child lock keypad reports to ChildLockViewModel.onAction. */
interface ChildLockEvent

/** Sent by ChildLockViewModel once the answer is right: the screen opens its destination. */
data object NavigateToDestination : UiEvent()
