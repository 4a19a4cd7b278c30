/*
 * Holds the selected cartoon type and two independent list states, one unfiltered and one
 * searched.
 */
package search2

import android.os.Parcelable
import com.gartafen.dozabanesho.core.domain.models.CartoonType
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchState(
    val cartoonType: CartoonType,
    val unfilteredCartoonsState: UnfilteredCartoonsState,
    val searchedCartoonsState: SearchedCartoonsState,
) : Parcelable
