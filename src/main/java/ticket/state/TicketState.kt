package ticket.state

import android.net.Uri
import android.os.Parcelable
import app.event.UiText
import app.media.upload.SupportCategoryUiModel
import app.state.CustomTextFieldState
import kotlinx.parcelize.Parcelize

/**
 * The new ticket form: the categories offered, the fields with their errors, the chosen
 * attachment and the loading flags.
 */
@Parcelize
data class TicketState(
    val categories: List<SupportCategoryUiModel>?,
    val title: CustomTextFieldState,
    val body: CustomTextFieldState,
    val category: SupportCategoryUiModel?,
    val categoryErrorText: UiText?,
    val attachment: Uri?,
    val attachmentErrorText: UiText?,
    val categoriesErrorMessage: UiText?,
    val isCategoriesOfflineErrorVisible: Boolean,
    val isCategoriesLoading: Boolean,
    val isSubmitLoading: Boolean,
) : Parcelable
