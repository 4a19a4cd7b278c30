/*
 * Carries the pressed key as text, which ChildLockViewModel appends to the trimmed answer.
 */
package ui.childlock

data class NumberKeyPressed(
    val keyValue: String
): ChildLockEvent
