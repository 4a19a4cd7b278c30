/*
 * CategorySelected is declared outside the sealed interface's body but implements it, so a when
 * over Action must still handle it.
 */
package ticket

import app.media.upload.SupportCategoryUiModel

/**
 * What the new ticket screen asks of NewTicketViewModel.onAction: Submit loads the categories
 * again, Send sends the ticket.
 */
sealed interface Action {
    data object Submit : Action
    data object Send : Action
}

data class CategorySelected(val category: SupportCategoryUiModel) : Action
