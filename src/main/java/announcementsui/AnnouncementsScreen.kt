/*
 * Shows the announcements screen from the AnnouncementManager state. There is a fixed title, then
 * one centred area that shows exactly one of these: a spinner, the offline error with retry, the
 * list of notices, or the error text. Retry calls the same refresh the ViewModel runs at start, so
 * every state change flows back through uiState.
 */
package announcementsui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose2.HomeErrorState
import com.gartafen.dozabanesho.R

/** The announcements screen: the notices from the backend with title, text and date. */
@Composable
fun AnnouncementsScreen(viewModel: AnnouncementManager) {
    // Collects only while the lifecycle is at least STARTED, so uiState's onStart, and with it a
    // refresh, runs again when collection resumes.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    Column(modifier = Modifier.fillMaxSize()) {
        Text(
            text = stringResource(R.string.announcements_title),
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            fontWeight = FontWeight.Bold,
        )
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            val announcements = state.announcements
            // Branch order sets priority: loading beats offline, and offline beats a loaded list.
            // An error shows only when no list was ever loaded, because a failed refresh keeps the
            // old list.
            when {
                state.isLoading -> CircularProgressIndicator()
                state.isOfflineErrorVisible -> HomeErrorState(
                    message = stringResource(R.string.error_network_connection_unavailable),
                    onRetry = viewModel::refresh,
                )
                // An empty list still takes this branch and draws nothing, because only null falls
                // through to the error text.
                announcements != null -> LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // Keys must be unique: Compose throws on two items with the same id.
                    items(announcements, key = { it.id }) { announcement ->
                        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                            Text(announcement.title, fontWeight = FontWeight.Bold)
                            Text(announcement.content)
                            // The Jalali date string is shown exactly as the backend sent it.
                            Text(announcement.createdAtJalali, style = MaterialTheme.typography.bodySmall)
                        }
                    }
                }
                else -> state.errorMessage?.let { Text(it.asString()) }
            }
        }
    }
}
