package app.ui.childlock

import ui.childlock.ChildLockEvent

/** The keypad's clear key: the whole answer is cleared. */
data object ClearPinEvent : ChildLockEvent
