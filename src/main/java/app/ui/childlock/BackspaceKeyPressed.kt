package app.ui.childlock

import ui.childlock.ChildLockEvent

/** The keypad's delete key: the last digit of the answer is removed. */
data object BackspaceKeyPressed : ChildLockEvent
