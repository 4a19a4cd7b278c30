package com.gartafen.dozabanesho

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.SupportConversationsViewModel
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.os.bundleOf
import android.net.Uri
import app.common.AttachmentFileSelected
import app.common.ReplyBodyChanged
import app.common.SendReply
import app.common.WelteRaViewModel
import java.io.File
import org.junit.Assert.assertNotNull
import app.event.ConfirmEvent
import app.event.DynamicString
import app.event.FormattedString
import app.event.UiEvent
import ticket.Action
import ticket.AttachmentFileSelected as TicketAttachmentSelected
import ticket.BodyChanged
import ticket.CategorySelected
import ticket.NewTicketViewModel
import ticket.TitleChanged

/** J26, J27, J28: the support conversations, a new ticket and one conversation with a reply, logged in, from the backend. */
@RunWith(RobolectricTestRunner::class)
class SupportTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { AppHost.backend }
    }

    @Test
    fun conversationsListWithTitleCategoryAndAwaitedAnswer() {
        AppHost.logIn("09120000001")
        AppHost.networkUp()
        val vm = AppHost.viewModel<SupportConversationsViewModel>()
        val scope = CoroutineScope(Dispatchers.Main).apply { launch { vm.state.collect {} } }
        val state = AppHost.awaitValue({ vm.state.value }) { it.supportConversations != null || it.errorMessage != null }
        scope.cancel()
        val first = state.supportConversations!!.single { it.id == "1" }
        assertEquals("Subtitles are late", first.title)
        assertEquals("Playback", first.categoryTitle)
        assertTrue(first.createdAt.a < first.updatedAt.a)
    }

    @Test
    fun conversationMessagesInOrderThenEmptyReplyRefusedThenReplyWithAttachmentAppears() {
        AppHost.logIn("09120000001")
        AppHost.networkUp()
        val vm = AppHost.viewModel<WelteRaViewModel>(bundleOf("conversationId" to "1", "conversationTitle" to "Subtitles are late"))
        val scope = CoroutineScope(Dispatchers.Main).apply { launch { vm.conversationUiState.collect {} } }
        val loaded = AppHost.awaitValue({ vm.conversationUiState.value }) { it.groupedMessages != null || it.errorMessage != null }
        val messages = loaded.groupedMessages!!.flatMap { it.messages }
        assertEquals(listOf(1, 2), messages.take(2).map { it.id })
        assertEquals(listOf(false, true), messages.take(2).map { it.isSentBySupportTeam })

        // An empty reply is not sent: the draft shows the blank-body message.
        vm.onAction(SendReply)
        val refused = AppHost.awaitValue({ vm.conversationUiState.value }) { it.replyBodyState.errorText != null }
        assertNotNull(refused.replyBodyState.errorText)
        assertEquals(messages.size, refused.groupedMessages!!.flatMap { it.messages }.size)

        val picked = File.createTempFile("note", ".txt").apply { writeText("player log") }
        val body = "The new subtitles are in time now, thanks."
        vm.onAction(ReplyBodyChanged(TextFieldValue(body)))
        vm.onAction(AttachmentFileSelected(Uri.fromFile(picked)))
        vm.onAction(SendReply)
        val sent = AppHost.awaitValue({ vm.conversationUiState.value }) { s -> s.groupedMessages!!.flatMap { it.messages }.size > messages.size }
        scope.cancel()
        val reply = sent.groupedMessages!!.flatMap { it.messages }.last()
        assertEquals(body, reply.body)
        assertTrue(reply.attachmentUrl!!.endsWith(picked.name))
        assertEquals("", sent.replyBodyState.value.text)

        // The list now shows that the user awaits an answer.
        val list = AppHost.viewModel<SupportConversationsViewModel>()
        val listScope = CoroutineScope(Dispatchers.Main).apply { launch { list.state.collect {} } }
        val state = AppHost.awaitValue({ list.state.value }) { it.supportConversations != null || it.errorMessage != null }
        listScope.cancel()
        assertTrue(state.supportConversations!!.single { it.id == "1" }.isResponseNeeded)
    }

    @Test
    fun newTicketEmptyFieldsThenBackendRefusalThenSentWithAttachmentAndListed() {
        AppHost.logIn("09120000001")
        AppHost.networkUp()
        val vm = AppHost.viewModel<NewTicketViewModel>()
        val events = mutableListOf<UiEvent>()
        val scope = CoroutineScope(Dispatchers.Main).apply {
            launch { vm.state.collect {} }
            launch { vm.eventsFlow.collect { events += it } }
        }
        val loaded = AppHost.awaitValue({ vm.state.value }) { it.categories != null || it.categoriesErrorMessage != null }
        assertEquals(listOf("Payments", "Playback", "Other"), loaded.categories!!.map { it.title })

        // Empty fields: the form's own messages, nothing sent.
        vm.onAction(Action.Send)
        val refused = AppHost.awaitValue({ vm.state.value }) { it.categoryErrorText != null && it.title.errorText != null && it.body.errorText != null }
        assertEquals(R.string.new_ticket_error_blank_support_category, (refused.categoryErrorText as FormattedString).resId)
        assertEquals(R.string.new_ticket_error_blank_title, (refused.title.errorText as FormattedString).resId)
        assertEquals(R.string.new_ticket_error_blank_body, (refused.body.errorText as FormattedString).resId)

        // An attachment over the backend's limit: its 422 message shows on the attachment field.
        val title = "Audio drops in episode 3"
        val body = "The sound stops for a few seconds in the middle."
        val tooLarge = File.createTempFile("big", ".bin").apply { writeBytes(ByteArray(6 * 1024 * 1024)) }
        vm.onAction(CategorySelected(loaded.categories!![1]))
        vm.onAction(TitleChanged(TextFieldValue(title)))
        vm.onAction(BodyChanged(TextFieldValue(body)))
        vm.onAction(TicketAttachmentSelected(Uri.fromFile(tooLarge)))
        vm.onAction(Action.Send)
        val rejected = AppHost.awaitValue({ vm.state.value }) { it.attachmentErrorText != null }
        assertEquals("The attachment may not be larger than 5 MB.", (rejected.attachmentErrorText as DynamicString).value)

        val picked = File.createTempFile("screen", ".txt").apply { writeText("player log") }
        vm.onAction(TicketAttachmentSelected(Uri.fromFile(picked)))
        vm.onAction(Action.Send)
        AppHost.awaitValue({ events.toList() }) { ConfirmEvent in it }
        scope.cancel()
        assertTrue(ConfirmEvent in events)

        val list = AppHost.viewModel<SupportConversationsViewModel>()
        val listScope = CoroutineScope(Dispatchers.Main).apply { launch { list.state.collect {} } }
        val state = AppHost.awaitValue({ list.state.value }) { s -> s.supportConversations?.any { it.title == title } == true }
        listScope.cancel()
        val created = state.supportConversations!!.first { it.title == title }
        assertEquals("Playback", created.categoryTitle)
        assertTrue(created.isResponseNeeded)
    }
}
