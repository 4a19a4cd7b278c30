/*
 * Composable that shows the purchase history from PurchaseHistoryViewModel's state. Under a title
 * it shows one of these: a spinner, an offline error with retry, the error message, the empty
 * message, or the list of purchases. collectAsStateWithLifecycle stops collecting while the screen
 * is below STARTED and starts again when it returns.
 */
package purchasehistory2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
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

/**
 * The purchase history screen: the user's payments with title, duration, price and status; an
 * empty history shows the empty message.
 */
@Composable
fun PurchaseHistoryScreen(viewModel: PurchaseHistoryViewModel) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    Column(modifier = Modifier.fillMaxSize()) {
        Text(
            text = stringResource(R.string.purchase_history_title),
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            fontWeight = FontWeight.Bold,
        )
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            val history = state.purchaseHistory
            // Order matters. The spinner shows only while no history has loaded yet, so a reload
            // over an existing list keeps the list on screen. The offline error wins even over a
            // loaded list.
            when {
                history == null && state.isLoading -> CircularProgressIndicator()
                // Retry calls reload on the view model.
                state.isOfflineErrorVisible -> HomeErrorState(
                    message = stringResource(R.string.error_network_connection_unavailable),
                    onRetry = viewModel::reload,
                )
                // With no history and no error message, the box stays empty. This also covers a
                // null history while nothing is loading.
                history == null -> state.errorMessage?.let { Text(it.asString()) }
                // history is smart-cast to non-null here, because the branches above catch every
                // null case.
                history.isEmpty() -> Text(stringResource(R.string.purchase_history_error_empty_history))
                else -> LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // Keys keep each row's state with its purchase when the list changes. The ids
                    // must be unique, or LazyColumn throws.
                    items(history, key = { it.id }) { purchase ->
                        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                            Text(purchase.title.orEmpty(), fontWeight = FontWeight.Bold)
                            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                // The duration shows only when the number of days is known.
                                purchase.durationDays?.let { Text(stringResource(R.string.subscription_info_duration_days, it)) }
                                // The paid price comes first. Without it the list price is used,
                                // or an empty string when both are missing.
                                Text(stringResource(R.string.subscription_info_price, purchase.paidPrice ?: purchase.price.orEmpty()))
                            }
                            // isSuccessful alone picks the status text; every other payment shows
                            // as unsuccessful.
                            Text(
                                stringResource(
                                    if (purchase.isSuccessful) R.string.purchase_history_status_successful
                                    else R.string.purchase_history_status_unsuccessful
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
