/*
 * Clears focus when invoked, either as a keyboard action (kind 0, argument cast to
 * KeyboardActionScope) or as a String callback (other kinds). A wrongly typed argument makes the
 * cast throw.
 */
package app.cartoon.ui

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

internal class SearchActionHandler(private val focusManager: FocusManager, private val kind: Int) : (Any) -> Unit { override fun invoke(p1: Any) { when (kind) { 0 -> { p1 as KeyboardActionScope
                    focusManager.clearFocus()
                }

                else -> { p1 as String
                    focusManager.clearFocus()
                }
            }
        }
    }
