/*
 * Rebuilds UI state objects and layout records from a Parcel, choosing the type by the kind number
 * given at construction. Kinds 0 to 10 each map to one type, and any other value builds a
 * BundleHolder. newArray and createFromParcel switch on the same kind, so one instance acts as the
 * creator for one type. Each branch reads fields in a fixed order that must match how the object
 * was written, because a single shifted read misaligns every later field. Booleans travel as ints,
 * nullable objects carry a leading presence int, and enums travel as their names. Kind 10 and the
 * default branch instead read tagged fields up to an end position and skip tags they don't know.
 */
package app.parcel2

import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.catalog.Accent
import app.catalog.Age
import app.catalog.Category
import app.catalog.Cartoon
import app.catalog.Language
import app.catalog.SortByItem
import app.catalog.SubtitleItem
import app.catalog.Year
import app.concurrent.CoroutineIntrinsics
import app.event.UiText
import app.login2.LoginVerificationState
import app.state.CustomTextFieldState
import com.gartafen.dozabanesho.core.domain.models.CartoonType
import app.ticket.SubmitTicketRequest
import app.submitticket.SubmitTicketState
import search2.SearchState
import search2.SearchedCartoonsState
import search2.UnfilteredCartoonsState
import app.layout.ChangeTask
import app.layout.ItemSelection
import app.layout.Modifier2
import app.usage.AppUsageLimitDataStore
import app.index.TitledIndex
import app.bundle.BundleHolder

/**
 * kind is fixed for the life of the instance, and both methods branch on it, so a value outside 0
 * to 10 yields BundleHolder results instead of failing.
 */
class ParcelCreator(val kind: Int) : Parcelable.Creator<Any> {
    /**
     * Returns an array of nulls of the requested size whose element type matches this kind, so the
     * caller can treat it as that type's array.
     */
    override fun newArray(size: Int): Array<out Any?> = when (kind) {
        0 -> arrayOfNulls<WelteRaState?>(size)
        1 -> arrayOfNulls<SubmitTicketState?>(size)
        2 -> arrayOfNulls<SearchState?>(size)
        3 -> arrayOfNulls<SearchedCartoonsState?>(size)
        4 -> arrayOfNulls<UnfilteredCartoonsState?>(size)
        5 -> arrayOfNulls<Modifier2?>(size)
        6 -> arrayOfNulls<ItemSelection?>(size)
        7 -> arrayOfNulls<ChangeTask?>(size)
        8 -> arrayOfNulls<LoginVerificationState?>(size)
        9 -> arrayOfNulls<AppUsageLimitDataStore?>(size)
        10 -> arrayOfNulls<TitledIndex?>(size)
        else -> arrayOfNulls<BundleHolder?>(size)
    }

    /**
     * Reads one object of this kind's type starting at the parcel's current position, and leaves
     * the position just past the fields it consumed.
     */
    override fun createFromParcel(parcel: Parcel): Any = when (kind) {
        // Same layout as WelteRaState.CREATOR, so both readers change together with
        // writeToParcel.
        0 -> {
            // readString can return null, and the !! at construction turns a null id or title into
            // a NullPointerException.
            val conversationId = parcel.readString()
            val conversationTitle = parcel.readString()
            // The nested text field state is read inline by its own creator, with no presence int
            // in front of it.
            val replyBodyState = CustomTextFieldState.CREATOR.createFromParcel(parcel)
            // readParcelable returns null when a null was written, and the cast keeps that null.
            val selectedAttachedFileContentUri = parcel.readParcelable(
                WelteRaState::class.java.classLoader
            ) as Uri?
            val isSendButtonEnabled = parcel.readInt() != 0
            val errorMessage = parcel.readParcelable(
                WelteRaState::class.java.classLoader
            ) as UiText?
            val isOfflineErrorVisible = parcel.readInt() != 0
            val isMessagesLoading = parcel.readInt() != 0
            val isReplyToTicketLoading = parcel.readInt() != 0
            WelteRaState(
                conversationId = conversationId!!,
                conversationTitle = conversationTitle!!,
                replyBodyState = replyBodyState,
                selectedAttachedFileContentUri = selectedAttachedFileContentUri,
                isSendButtonEnabled = isSendButtonEnabled,
                errorMessage = errorMessage,
                isOfflineErrorVisible = isOfflineErrorVisible,
                isMessagesLoading = isMessagesLoading,
                isReplyToTicketLoading = isReplyToTicketLoading
            )
        }
        // Kind 1 rebuilds a SubmitTicketState.
        1 -> {
            // A leading 0 means the list was null and no count follows. Otherwise a count and that
            // many items come next, so 1, 2, item, item gives a two-item list.
            val selectedImageUris = parcel.readInt().let { if (it == 0) null else parcel.readInt() }?.let { count ->
                (0 until count).map {
                    SubmitTicketRequest.CREATOR.createFromParcel(parcel)
                }
            }
            // The subject state comes before the body state, both inline with no presence int.
            val subjectState = CustomTextFieldState.CREATOR.createFromParcel(parcel)
            val bodyState = CustomTextFieldState.CREATOR.createFromParcel(parcel)
            // A nonzero presence int means an inline item follows, and 0 yields null without
            // reading further.
            val optionalSubmitWithSubscription = if (parcel.readInt() != 0) {
                SubmitTicketRequest.CREATOR.createFromParcel(parcel)
            } else {
                null
            }
            val optionalSubmitWithSubscriptionErrorMessage = parcel.readParcelable(
                SubmitTicketState::class.java.classLoader
            ) as UiText?
            val optionalSubmitWithSubscriptionUri = parcel.readParcelable<Uri>(
                SubmitTicketState::class.java.classLoader
            )
            // Each UiText is resolved through this class loader, which must be able to load
            // whatever concrete UiText class was written.
            val sectionErrorMessage = parcel.readParcelable(
                SubmitTicketState::class.java.classLoader
            ) as UiText?
            val messageErrorMessage = parcel.readParcelable(
                SubmitTicketState::class.java.classLoader
            ) as UiText?
            val isSendButtonEnabled = parcel.readInt() != 0
            val isSubmitWithSubscriptionInfoCardVisible = parcel.readInt() != 0
            val isSubmitTicketLoading = parcel.readInt() != 0
            SubmitTicketState(
                selectedImageUris = selectedImageUris,
                subjectState = subjectState,
                bodyState = bodyState,
                optionalSubmitWithSubscription = optionalSubmitWithSubscription,
                optionalSubmitWithSubscriptionErrorMessage = optionalSubmitWithSubscriptionErrorMessage,
                optionalSubmitWithSubscriptionUri = optionalSubmitWithSubscriptionUri,
                sectionErrorMessage = sectionErrorMessage,
                messageErrorMessage = messageErrorMessage,
                isSendButtonEnabled = isSendButtonEnabled,
                isSubmitWithSubscriptionInfoCardVisible = isSubmitWithSubscriptionInfoCardVisible,
                isSubmitTicketLoading = isSubmitTicketLoading
            )
        }
        2 -> {
            // The enum is stored by its name. A null name throws at the !!, and a name not in
            // CartoonType makes valueOf throw IllegalArgumentException.
            val cartoonType = CartoonType.valueOf(parcel.readString()!!)
            // The unfiltered state comes before the searched state, and each is read inline by its
            // own creator.
            val unfilteredCartoonsState = UnfilteredCartoonsState.CREATOR.createFromParcel(parcel)
            val searchedCartoonsState = SearchedCartoonsState.CREATOR.createFromParcel(parcel)
            SearchState(
                cartoonType = cartoonType,
                unfilteredCartoonsState = unfilteredCartoonsState,
                searchedCartoonsState = searchedCartoonsState
            )
        }
        3 -> {
            // Uses the same presence int and then count layout as the image list in kind 1.
            val unfilteredCartoons = parcel.readInt().let { if (it == 0) null else parcel.readInt() }?.let { count ->
                (0 until count).map {
                    Cartoon.CREATOR.createFromParcel(parcel)
                }
            }
            val canLoadMoreCartoons = parcel.readInt() != 0
            val searchInputState = CustomTextFieldState.CREATOR.createFromParcel(parcel)
            // The sort choice is stored by enum name, with the same failure rules as the cartoon
            // type in kind 2.
            val sortByItem = SortByItem.valueOf(parcel.readString()!!)
            // Each optional filter has its own presence int, and a 0 gives null without consuming
            // any filter data.
            val selectedCategory = parcel.readInt().let { if (it == 0) null else Category.CREATOR.createFromParcel(parcel) }
            val selectedSpokenLanguage = parcel.readInt().let { if (it == 0) null else Language.CREATOR.createFromParcel(parcel) }
            val selectedAccent = parcel.readInt().let { if (it == 0) null else Accent.CREATOR.createFromParcel(parcel) }
            val selectedAgeItem = parcel.readInt().let { if (it == 0) null else Age.CREATOR.createFromParcel(parcel) }
            val selectedYear = if (parcel.readInt() != 0) {
                Year.CREATOR.createFromParcel(parcel)
            } else {
                null
            }
            // The subtitle choice is stored by enum name.
            val subtitleItem = SubtitleItem.valueOf(parcel.readString()!!)
            // This count is read as a stored int and is not recomputed from the selected filters.
            val activeFilterCount = parcel.readInt()
            val errorMessage = parcel.readParcelable(
                SearchedCartoonsState::class.java.classLoader
            ) as UiText?
            val isSearchBoxVisible = parcel.readInt() != 0
            val isCancelSearchVisible = parcel.readInt() != 0
            val isOfflineErrorVisible = parcel.readInt() != 0
            // The load-more error is a separate UiText from the main error and follows the
            // visibility flags.
            val loadMoreErrorMessage = parcel.readParcelable(
                SearchedCartoonsState::class.java.classLoader
            ) as UiText?
            val isSearchLoading = parcel.readInt() != 0
            val isLoadingMoreCartoons = parcel.readInt() != 0
            SearchedCartoonsState(
                unfilteredCartoons = unfilteredCartoons,
                canLoadMoreCartoons = canLoadMoreCartoons,
                searchInputState = searchInputState,
                sortByItem = sortByItem,
                selectedCategory = selectedCategory,
                selectedSpokenLanguage = selectedSpokenLanguage,
                selectedAccent = selectedAccent,
                selectedAgeItem = selectedAgeItem,
                selectedYear = selectedYear,
                subtitleItem = subtitleItem,
                activeFilterCount = activeFilterCount,
                errorMessage = errorMessage,
                isSearchBoxVisible = isSearchBoxVisible,
                isCancelSearchVisible = isCancelSearchVisible,
                isOfflineErrorVisible = isOfflineErrorVisible,
                loadMoreErrorMessage = loadMoreErrorMessage,
                isSearchLoading = isSearchLoading,
                isLoadingMoreCartoons = isLoadingMoreCartoons
            )
        }
        4 -> {
            // Uses the same nullable list layout, so a null list and an empty list stay distinct:
            // 0 versus 1, 0.
            val cartoons = parcel.readInt().let { if (it == 0) null else parcel.readInt() }?.let { count ->
                (0 until count).map {
                    Cartoon.CREATOR.createFromParcel(parcel)
                }
            }
            // This is the same stored filter count as in the searched state, read as a plain int.
            val activeFilterCount = parcel.readInt()
            val errorMessage = parcel.readParcelable(
                UnfilteredCartoonsState::class.java.classLoader
            ) as UiText?
            val isRefreshEnabled = parcel.readInt() != 0
            val isOfflineErrorVisible = parcel.readInt() != 0
            val isOfflineBarVisible = parcel.readInt() != 0
            val loadMoreErrorMessage = parcel.readParcelable(
                UnfilteredCartoonsState::class.java.classLoader
            ) as UiText?
            val isLoadingMoreCartoons = parcel.readInt() != 0
            val isRefreshing = parcel.readInt() != 0
            UnfilteredCartoonsState(
                cartoons = cartoons,
                activeFilterCount = activeFilterCount,
                errorMessage = errorMessage,
                isRefreshEnabled = isRefreshEnabled,
                isOfflineErrorVisible = isOfflineErrorVisible,
                isOfflineBarVisible = isOfflineBarVisible,
                loadMoreErrorMessage = loadMoreErrorMessage,
                isLoadingMoreCartoons = isLoadingMoreCartoons,
                isRefreshing = isRefreshing
            )
        }
        5 -> {
            // Three ints, in the order uid, x, isGrouped, are assigned to a new instance through
            // its mutable properties.
            val uid = parcel.readInt()
            val x = parcel.readInt()
            // Only exactly 1 reads as true, so a stored 2 gives false, unlike the nonzero rule
            // used in kinds 0 to 4.
            val isGrouped = parcel.readInt() == 1
            Modifier2().also {
                it.uid = uid
                it.x = x
                it.isGrouped = isGrouped
            }
        }
        6 -> {
            val positionStart = parcel.readInt()
            val itemCount = parcel.readInt()
            // This int is not kept itself. It only decides isSingle below.
            val size = parcel.readInt()
            ItemSelection().also {
                it.positionStart = positionStart
                it.itemCount = itemCount
                // A size of 1 gives true, and any other value, including 0, gives false.
                it.isSingle = size == 1
                // A length of 0 or less leaves positions as the constructor set it. A positive
                // length allocates an array of that size, and readIntArray fills it.
                val positionsSize = parcel.readInt()
                if (positionsSize > 0) {
                    it.positions = IntArray(positionsSize).also(parcel::readIntArray)
                }
            }
        }
        7 -> {
            // type and typeSize are copied as raw ints with no check on their range.
            val type = parcel.readInt()
            val typeSize = parcel.readInt()
            val removedPositionsSize = parcel.readInt()
            // The array stays null when its size is 0 or negative, but the size is still stored on
            // the task as it was read.
            val removedPositions = if (removedPositionsSize > 0) {
                IntArray(removedPositionsSize).also(parcel::readIntArray)
            } else {
                null
            }
            // The added positions follow the removed positions with the same size-then-array
            // layout.
            val addedPositionsSize = parcel.readInt()
            val addedPositions = if (addedPositionsSize > 0) {
                IntArray(addedPositionsSize).also(parcel::readIntArray)
            } else {
                null
            }
            // These three flags follow the same exactly-1 rule as kind 5.
            val ignoreInitialTaskIfApplicable = parcel.readInt() == 1
            val updateClonedInsteadOfOriginal = parcel.readInt() == 1
            val sentToRecyclerViewsMirror = parcel.readInt() == 1
            // The items list comes last, and ItemSelection's class loader is used to resolve the
            // element classes.
            val items = parcel.readArrayList(ItemSelection::class.java.classLoader)
            ChangeTask().also {
                it.type = type
                it.typeSize = typeSize
                it.removedPositionsSize = removedPositionsSize
                it.removedPositions = removedPositions
                it.addedPositionsSize = addedPositionsSize
                it.addedPositions = addedPositions
                it.ignoreInitialTaskIfApplicable = ignoreInitialTaskIfApplicable
                it.updateClonedInsteadOfOriginal = updateClonedInsteadOfOriginal
                it.sentToRecyclerViewsMirror = sentToRecyclerViewsMirror
                it.items = items
            }
        }
        8 -> {
            // The hash is kept nullable here, unlike the ids in kind 0.
            val verificationHash = parcel.readString()
            // The count comes first, then each entry has a presence int and an optional value. For
            // example, 2, 1, 30, 0 gives [30, null].
            val expirationTimeInSecondsList = List(parcel.readInt()) {
                if (parcel.readInt() != 0) parcel.readInt() else null
            }
            val errorMessage = parcel.readParcelable(
                LoginVerificationState::class.java.classLoader
            ) as UiText?
            val timerJobInMilliseconds = if (parcel.readInt() != 0) {
                // Integer.valueOf boxes the int so it can be stored as a nullable value.
                Integer.valueOf(parcel.readInt())
            } else {
                null
            }
            val isTimerEnabled = parcel.readInt() != 0
            val isResendCodeButtonEnabled = parcel.readInt() != 0
            val isVerifyOtpButtonLoading = parcel.readInt() != 0
            LoginVerificationState(
                verificationHash = verificationHash,
                expirationTimeInSecondsList = expirationTimeInSecondsList,
                errorMessage = errorMessage,
                timerJobInMilliseconds = timerJobInMilliseconds,
                isTimerEnabled = isTimerEnabled,
                isResendCodeButtonEnabled = isResendCodeButtonEnabled,
                isVerifyOtpButtonLoading = isVerifyOtpButtonLoading
            )
        }
        9 -> {
            // The parcel goes to the constructor before storedValue is read, so anything the
            // constructor reads sits ahead of that int in the stream.
            AppUsageLimitDataStore(parcel).also {
                it.storedValue = parcel.readInt()
            }
        }
        10 -> {
            // The returned value marks where this object's data ends, and the loop reads tagged
            // fields until the position reaches it.
            val end = CoroutineIntrinsics.validateObjectHeader(parcel)
            var title: String? = null
            var index = 0
            while (parcel.dataPosition() < end) {
                val type = parcel.readInt()
                // toChar keeps the low 16 bits of the header int, and those bits select the field,
                // while the full int is passed to the helper. Tag 1 is the title and tag 2 is the
                // index, and any other tag is skipped.
                when (type.toChar()) {
                    '\u0001' -> title = CoroutineIntrinsics.createString(parcel, type)
                    '\u0002' -> index = CoroutineIntrinsics.readInt(parcel, type)
                    else -> CoroutineIntrinsics.skipUnknownField(parcel, type)
                }
            }
            // ensureAtEnd is checked against the same end position after the loop finishes.
            CoroutineIntrinsics.ensureAtEnd(parcel, end)
            // Fields missing from the stream keep their starting values, so a stream with only tag
            // 2 set to 5 builds TitledIndex(null, 5).
            TitledIndex(title, index)
        }
        else -> {
            // Uses the same end-bounded tagged layout as kind 10.
            val end = CoroutineIntrinsics.validateObjectHeader(parcel)
            var bundle: Bundle? = null
            while (parcel.dataPosition() < end) {
                val type = parcel.readInt()
                // Only tag 2 carries the bundle, so a stream without it gives a BundleHolder with
                // a null bundle.
                when (type.toChar()) {
                    '\u0002' -> bundle = CoroutineIntrinsics.createBundle(parcel, type)
                    else -> CoroutineIntrinsics.skipUnknownField(parcel, type)
                }
            }
            CoroutineIntrinsics.ensureAtEnd(parcel, end)
            BundleHolder(bundle)
        }
    }
}
