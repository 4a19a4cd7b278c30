package app.media.upload

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import support.ticket.SupportCategoryDto

/**
 * A support category as the new ticket form offers it: the id sent with the ticket and the title
 * shown.
 */
@Parcelize
data class SupportCategoryUiModel(
    val id: String,
    val title: String,
) : Parcelable

/** A category without a title shows an empty title. */
fun SupportCategoryDto.toUiModel(): SupportCategoryUiModel = SupportCategoryUiModel(id = id, title = title.orEmpty())
