/*
 * Shows the user's support conversations from the view model's state, or in their place a spinner,
 * an offline view or an error view with a retry. A new-ticket button floats at the bottom end
 * above whichever of these is up. Each conversation is a card: a title row with its answer status
 * over a details row with the category and update date. Taps on a card or on the button leave
 * through the navigation callbacks; only the retries and the reload on return call the view model.
 */
package app.support

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose2.HomeErrorState
import com.gartafen.dozabanesho.R
import date.DateChecker
import support.SupportConversationsViewModel
import weltera.WelteRa

/**
 * The support screen: the user's conversations (ConversationList of
 * app/util5/CommonHelpers.kt with its card, title row, status and details row, written with
 * the real Compose calls) under the new-ticket button (NewTicketFab of
 * app/util4/SharedUtils.kt). A tap on a conversation hands it to [onNavigateToWelteRaScreen].
 */
@Composable
fun SupportScreen(
    viewModel: SupportConversationsViewModel,
    onNavigateToNewTicketScreen: () -> Unit,
    onNavigateToWelteRaScreen: (WelteRa) -> Unit,
) {
    // Collection runs only while the lifecycle is at least started, and each new state recomposes
    // the screen.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Back from a new ticket or a reply (the screen comes into composition again), the list
    // loads again so that the new conversation and its status show.
    var shownBefore by rememberSaveable { mutableStateOf(false) }
    // Keyed on Unit, the effect runs once each time the screen enters composition. On the first
    // entry the flag is still false, so nothing loads here. Every later entry, including the
    // recreation after a configuration change, finds it true through saved state and calls
    // loadPlans.
    LaunchedEffect(Unit) {
        if (shownBefore) viewModel.loadPlans()
        shownBefore = true
    }
    // The list or the view that replaces it fills the box, and the button, drawn later, sits over
    // it in the bottom end corner.
    Box(modifier = Modifier.fillMaxSize()) {
        val conversations = state.supportConversations
        // Branch order sets precedence: a spinner only while there is no list yet, then the
        // offline view even over a loaded list, then an error only without a list. A list with a
        // later error keeps showing the list. With no list, no loading and no error, only the
        // button is shown.
        when {
            state.isLoading && conversations == null -> CircularProgressIndicator(Modifier.align(Alignment.Center))
            state.isOfflineErrorVisible -> HomeErrorState(
                message = stringResource(R.string.error_network_connection_unavailable),
                modifier = Modifier.align(Alignment.Center),
                onRetry = viewModel::loadPlans,
            )
            conversations == null && state.errorMessage != null -> HomeErrorState(
                message = state.errorMessage!!.resolveCompose(),
                modifier = Modifier.align(Alignment.Center),
                onRetry = viewModel::loadPlans,
            )
            conversations != null -> ConversationList(conversations, onNavigateToWelteRaScreen)
        }
        FloatingActionButton(
            onClick = onNavigateToNewTicketScreen,
            modifier = Modifier.align(Alignment.BottomEnd).padding(16.dp),
            containerColor = MaterialTheme.colorScheme.primaryContainer,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_support_new_ticket),
                contentDescription = stringResource(R.string.support_fab_new_ticket),
                modifier = Modifier.size(20.dp),
            )
        }
    }
}

/** Padding 16/8/16/16 plus 56 at the bottom for the button, 8 between the cards. */
@Composable
fun ConversationList(
    conversations: List<WelteRa>,
    onNavigateToWelteRaScreen: (WelteRa) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The extra 56dp matches a floating action button's default size, so with the 16dp margin the
    // last card can scroll up clear of the button instead of ending under it.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp, 8.dp, 16.dp, 16.dp + 56.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        items(conversations) { conversation ->
            ConversationCard(conversation, onClick = { onNavigateToWelteRaScreen(conversation) })
        }
    }
}

/** The title row above the details row, 12 apart, on a rounded card that opens the conversation. */
@Composable
fun ConversationCard(conversation: WelteRa, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Modifier order matters: clipping before the background and the click keeps the fill and the
    // ripple inside the rounded corners, and padding last puts the margin inside the tappable
    // area. RoundedCornerShape with an Int is a percentage, 12 percent of the card's shorter side,
    // not 12dp.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12))
            .background(MaterialTheme.colorScheme.surfaceContainer)
            .clickable(onClick = onClick)
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // A true isResponseNeeded shows the waiting status in the error colour, and a false one
        // shows the responded status in primary.
        ConversationTitleRow(conversation.title, conversation.isResponseNeeded)
        ConversationDetailsRow(conversation.categoryTitle, conversation.updatedAt)
    }
}

/**
 * With weight(1f), the title takes whatever width is left after the status is measured and ends in
 * an ellipsis, so a long title never pushes the status out of the row.
 */
@Composable
fun ConversationTitleRow(title: String, isWaiting: Boolean, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Setting the line height equal to the 14sp font size removes the extra leading, keeping
        // the row one text line tall.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = LocalTextStyle.current.copy(
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 14.sp,
                lineHeight = 14.sp,
                fontWeight = FontWeight.SemiBold,
            ),
        )
        ConversationStatus(isWaiting)
    }
}

/** A 4dp dot and the status text, in one colour chosen by [isWaiting]. */
@Composable
fun ConversationStatus(isWaiting: Boolean, modifier: Modifier = Modifier) {
    // The dot and the text share one colour, so the two always match.
    val color = if (isWaiting) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Clipping before the background makes the 4dp box a round dot; in the other order it
        // would paint a square.
        Box(modifier = Modifier.size(4.dp).clip(CircleShape).background(color))
        Text(
            text = stringResource(
                if (isWaiting) R.string.support_conversation_status_waiting_for_response
                else R.string.support_conversation_status_responded,
            ),
            maxLines = 1,
            style = LocalTextStyle.current.copy(color = color, fontSize = 8.sp, lineHeight = 8.sp, fontWeight = FontWeight.Medium),
        )
    }
}

/** The category and the last update as day, month name and year. */
@Composable
fun ConversationDetailsRow(title: String, date: DateChecker, modifier: Modifier = Modifier) {
    val color = MaterialTheme.colorScheme.onSurfaceVariant
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Same width rule as the title row: the category shrinks and ellipsizes while the date
        // keeps its full width.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = LocalTextStyle.current.copy(color = color, fontSize = 12.sp, lineHeight = 12.sp, fontWeight = FontWeight.Normal),
        )
        // The resource gets the day, the month name and the year as three format arguments, so
        // each translation decides their order.
        Text(
            text = stringResource(R.string.support_conversation_update_date, date.day, date.monthName(), date.year),
            maxLines = 1,
            style = LocalTextStyle.current.copy(color = color, fontSize = 8.sp, lineHeight = 8.sp, fontWeight = FontWeight.Light),
        )
    }
}
