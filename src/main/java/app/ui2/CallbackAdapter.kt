/*
 * Turns a raw single-argument UI value into the value or event that the stored callback expects.
 * The kind fixed at construction picks how the argument is cast and which event wraps it. Most
 * kinds forward one event and return Unit. Kinds 2, 15 and 24 return a value, and kind 25 sends
 * two events in a row.
 */
package app.ui2

import android.net.Uri
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotIdSet
import androidx.compose.runtime.snapshots.lock
import androidx.compose.runtime.snapshots.openSnapshots
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextFieldValue
import app.cartoon.NewCommentBodyChanged
import app.cartoon.NewCommentUserAnswerChanged
import app.cartoon.ReplyCommentBodyChanged
import app.cartoon.ReplyCommentUserAnswerChanged
import app.preferences.AgeLimitPreferenceChecked
import app.preferences.NameChanged
import childprofile.ChildHomeScreenPreference
import app.preferences.LanguageSelected
import app.preferences.GenderSelected
import app.preferences.ColorSelected
import app.subscription.DiscountCodeChanged
import app.ixbenix.SelectedIxbeNix
import app.catalog.Gender
import app.catalog.Language
import app.catalog.Year
import app.catalog.Age
import app.catalog.SubtitleItem
import app.children.ChildLockContentChecked
import app.children.ChildLockContentDone
import app.profiles.ChildProfile
import app.reader.ReaderAge
import app.reader.ReaderLanguage
import app.reader.ReaderSubtitle
import app.reader.ReaderYear
import app.common.AttachmentFileSelected
import app.common.ReplyBodyChanged
import app.support2.SubmitTicketRequest
import ticket.TitleChanged
import ticket.BodyChanged
import app.ticket.AttachmentFileSelected as TicketAttachmentFileSelected
import ticket.Action

/**
 * Each kind casts p1 to one fixed type, so passing any other type for that kind throws
 * ClassCastException.
 */
internal class CallbackAdapter(
    private val kind: Int,
    private val callback: (Any?) -> Any?,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Only gaining focus is reported, as callback(true); losing focus sends nothing.
                if ((p1 as FocusState).isFocused) {
                    callback(true)
                }
            }

            1 -> {
                val range = p1 as SliderRange
                callback(range.start..range.endInclusive)
            }

            // Returns an ItemStateCallback built from the state and the callback, without invoking
            // callback here.
            2 -> return ItemStateCallback(p1 as ItemState, callback)

            3 -> p1 as Nothing

            4 -> callback(NewCommentBodyChanged(p1 as String))

            5 -> callback(NewCommentUserAnswerChanged(p1 as String))

            6 -> callback(ReplyCommentBodyChanged(p1 as String))

            7 -> callback(ReplyCommentUserAnswerChanged(p1 as String))

            8 -> callback(AgeLimitPreferenceChecked(p1 as Boolean))

            9 -> callback(ChildHomeScreenPreference(p1 as SelectedIxbeNix))

            10 -> callback(GenderSelected(p1 as Gender))

            11 -> callback(LanguageSelected(p1 as Language))

            12 -> callback(ColorSelected(p1 as ChildProfile))

            // The plain string becomes a TextFieldValue whose selection defaults to
            // TextRange.Zero; kinds 16, 20 and 21 do the same, while kind 14 already receives a
            // TextFieldValue.
            13 -> callback(NameChanged(TextFieldValue(p1 as String)))

            14 -> callback(DiscountCodeChanged(p1 as TextFieldValue))

            15 -> {
                // callback must build a Snapshot from the id set, and its id is then added to the
                // shared openSnapshots set. SnapshotIdSet.set returns a new set, so the read, add
                // and write happen under lock to keep concurrent additions from overwriting each
                // other.
                val snapshot = callback(p1 as SnapshotIdSet) as Snapshot
                synchronized(lock) {
                    openSnapshots = openSnapshots.set(snapshot.id)
                }
                return snapshot
            }

            16 -> callback(ReplyBodyChanged(TextFieldValue(p1 as String)))

            // Kinds 17 and 18 send the same event, as do kinds 22 and 23 with the ticket variant.
            17 -> callback(AttachmentFileSelected(p1 as Uri))

            18 -> callback(AttachmentFileSelected(p1 as Uri))

            19 -> callback(Action.ConversationAction(p1 as SubmitTicketRequest))

            20 -> callback(TitleChanged(TextFieldValue(p1 as String)))

            21 -> callback(BodyChanged(TextFieldValue(p1 as String)))

            22 -> callback(TicketAttachmentFileSelected(p1 as Uri))

            23 -> callback(TicketAttachmentFileSelected(p1 as Uri))

            // The callback's own result is returned here, not Unit.
            24 -> return callback(p1 as Long)

            25 -> {
                // The checked value goes out first, then the fixed Done event.
                callback(ChildLockContentChecked(p1 as Boolean))
                callback(ChildLockContentDone)
            }

            26 -> callback(ReaderLanguage(p1 as Language))

            27 -> callback(ReaderSubtitle(p1 as SubtitleItem))

            28 -> callback(ReaderAge(p1 as Age))

            else -> callback(ReaderYear(p1 as Year))
        }
        // Every branch that does not return early ends here, including the else branch, which
        // handles any kind above 28 as a year.
        return Unit
    }
}
