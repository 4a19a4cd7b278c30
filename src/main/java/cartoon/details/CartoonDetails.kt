/*
 * Holds one cartoon's detail-screen state: titles, image links, an optional IMDb link, metadata as
 * strings, a formatted like count, like and bookmark flags with their own loading flags, and
 * untyped movie and series file lists.
 */
package cartoon.details

import app.catalog.FormattedNumber
import com.gartafen.dozabanesho.core.domain.models.CartoonType

data class CartoonDetails(
    val id: String,
    val type: CartoonType,
    val title: String,
    val titleEnglish: String,
    val titleFarsi: String,
    val posterUrl: String,
    val backdropUrl: String,
    val imdbUrl: String?,
    val isLikedByUser: Boolean,
    val isBookmarkedByUser: Boolean,
    val likesCount: FormattedNumber,
    val description: String,
    val productionCompany: String,
    val age: String,
    val year: String,
    val accent: String,
    val categories: String,
    val languages: String,
    val movieFiles: List<Any>,
    val seriesFiles: List<Any>,
    val isLikeLoading: Boolean,
    val isBookmarkLoading: Boolean
)
