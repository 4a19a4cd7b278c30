// SuspendLambda is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import androidx.lifecycle.ViewModel
import app.downloads.DownloadsViewModel
import app.favorites.ui.FavoritesViewModel
import app.home.di.LoggedInHomeRepositoryHolder
import notifications2.NotificationsViewModel
import app.paging.CartoonsFilterViewModel
import app.pagination.ArticlesViewModel
import app.playback.LanguageCartoonsViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend lambda shared by several owners; [kind] selects the job that runs and
 * [index] is the page or position it works on.
 */
class BackgroundJobContinuation private constructor(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    completion: Continuation<*>?,
    @JvmField var index: Int = 0,
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Continuation<Any?>, Any?> {

    /** Jobs owned by a view model; the page index is set in [create]. */
    constructor(owner: ViewModel, completion: Continuation<*>?, kind: Int) : this(kind, owner, completion)

    /** Jobs that capture their owner together with an index. */
    constructor(owner: Any?, id: Int, completion: Continuation<*>?, kind: Int) : this(kind, owner, completion, id)

    /**
     * Resume point for invokeSuspend. 0 means the job has not yet made its suspending call, and 1
     * means it has, so the next resume delivers that call's outcome. Any other value makes
     * invokeSuspend throw IllegalStateException. Every instance built by create starts at 0.
     */
    @JvmField
    var state = 0

    /**
     * Builds a fresh instance for one run, keeping kind and owner. Kinds 0, 3 and 4 copy this
     * instance's index and ignore value. Every other kind casts value to Int and uses it as the
     * new index, so kind 6 called with value 3 yields a job for page 3. A value that is not an
     * Int, or an owner of the wrong type, throws ClassCastException here.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (kind) {
        // The four-argument constructor carries over the index captured when this lambda was
        // built.
        0 -> BackgroundJobContinuation(owner, index, completion, 0)
        // The owner cast checks the owner's type before any work starts, and the page index comes
        // only from value.
        1 -> BackgroundJobContinuation(owner as DownloadsViewModel, completion, 1).also { it.index = value as Int }
        2 -> BackgroundJobContinuation(owner as app.paging.CartoonsFilterViewModel, completion, 2).also { it.index = value as Int }
        3 -> BackgroundJobContinuation(owner, index, completion, 3)
        4 -> BackgroundJobContinuation(owner, index, completion, 4)
        5 -> BackgroundJobContinuation(owner as LoggedInHomeRepositoryHolder, completion, 5).also { it.index = value as Int }
        6 -> BackgroundJobContinuation(owner as NotificationsViewModel, completion, 6).also { it.index = value as Int }
        7 -> BackgroundJobContinuation(owner as ArticlesViewModel, completion, 7).also { it.index = value as Int }
        8 -> BackgroundJobContinuation(owner as LanguageCartoonsViewModel, completion, 8).also { it.index = value as Int }
        else -> BackgroundJobContinuation(owner as FavoritesViewModel, completion, kind = 9).also { it.index = value as Int }
    } as Continuation<Unit>

    /**
     * Every kind takes the same path. It builds a new instance through create, so repeated calls
     * each get their own state and index, then starts it at state 0 with a successful Unit result.
     * The return is either the job's value or COROUTINE_SUSPENDED.
     */
    override fun invoke(value: Any?, completion: Continuation<Any?>): Any? = when (kind) {
        0 -> (create(value, completion) as BackgroundJobContinuation).invokeSuspend(Result.success(Unit))
        1 -> (create(value, completion) as BackgroundJobContinuation).invokeSuspend(Result.success(Unit))
        2 -> (create(value, completion) as BackgroundJobContinuation).invokeSuspend(Result.success(Unit))
        3 -> (create(value, completion) as BackgroundJobContinuation).invokeSuspend(Result.success(Unit))
        4 -> (create(value, completion) as BackgroundJobContinuation).invokeSuspend(Result.success(Unit))
        5 -> (create(value, completion) as BackgroundJobContinuation).invokeSuspend(Result.success(Unit))
        6 -> (create(value, completion) as BackgroundJobContinuation).invokeSuspend(Result.success(Unit))
        7 -> (create(value, completion) as BackgroundJobContinuation).invokeSuspend(Result.success(Unit))
        8 -> (create(value, completion) as BackgroundJobContinuation).invokeSuspend(Result.success(Unit))
        else -> (create(value, completion) as BackgroundJobContinuation).invokeSuspend(Result.success(Unit))
    }

    /**
     * Kind picks the job and state picks where to resume. Each job sets state to 1 before its
     * suspending call. If that call suspends, the later resume re-enters this method and must land
     * in branch 1 instead of repeating the work.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (kind) {
            // 0: animated scroll towards [index]
            0 -> when (state) {
                0 -> {
                    // When started through invoke, result is success(Unit) and this does nothing.
                    // A failure passed at start is rethrown before any work.
                    result.getOrThrow()
                    val coroutineScopeHolder = owner as CoroutineScopeHolder
                    val scrollState = coroutineScopeHolder.scrollState
                    val targetValue = index
                    val animationSpec = coroutineScopeHolder.animationSpec
                    state = 1
                    // The distance passed is index minus a value read from scrollState, so index
                    // 10 with 4 read gives 6. A suspended call hands COROUTINE_SUSPENDED up.
                    // Otherwise the job finishes here with Unit.
                    if (z.f_2.h(scrollState, targetValue - scrollState.a.h(), animationSpec, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    Unit
                }
                1 -> {
                    // Rethrows a failure of the scroll. Otherwise it ends with Unit, and the
                    // scroll's own value is discarded.
                    result.getOrThrow()
                    Unit
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // 1: downloads request for page [index]
            1 -> when (state) {
                0 -> {
                    result.getOrThrow()
                    val downloadsViewModel = owner as DownloadsViewModel
                    val id = index
                    val historyUseCase = downloadsViewModel.downloadsUseCases.getWatchAndDownloadHistoryUseCase.get()
                    // A null selection loads the history of all children.
                    val selection = downloadsViewModel.state.value.selectedChild
                    index = id
                    state = 1
                    // If the load suspends, COROUTINE_SUSPENDED goes to the caller and the eventual
                    // value arrives through state 1. Otherwise its result is returned directly.
                    historyUseCase.repository.fetchWatchDownloadHistory(id, selection, this)
                }
                // Resumed with the load's outcome: a value is returned as the job's result and a
                // failure is rethrown. Unlike kinds 0, 3 and 4, these paging kinds return what the
                // repository produced.
                1 -> result.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // 2: cartoons filtered by age, page [index]
            2 -> when (state) {
                0 -> {
                    result.getOrThrow()
                    val filterViewModel = owner as CartoonsFilterViewModel
                    val id = index
                    val filterUseCase = filterViewModel.getCartoonsFilteredByAgeUseCase.get()
                    // The age id is read once when the job starts, so a later state change does
                    // not alter a load already in flight.
                    val ageId = filterViewModel.state.value.ageId
                    index = id
                    state = 1
                    // As with kind 1, the repository's return is passed straight back, whether it
                    // is data or COROUTINE_SUSPENDED.
                    filterUseCase.cartoonsFilteredByAgeRepository.load(id, ageId, this)
                }
                1 -> result.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // 3: pager scroll to [index]
            3 -> when (state) {
                0 -> {
                    result.getOrThrow()
                    // The owner must be an app.ui6.Pager. Any other type throws ClassCastException
                    // before state changes.
                    val pagerState = (owner as app.ui6.Pager).pagerState
                    val targetPage = index
                    state = 1
                    // The target page is the index fixed at construction, because create never
                    // takes it from value for this kind.
                    if (pagerState.scroll(targetPage, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    Unit
                }
                1 -> {
                    result.getOrThrow()
                    Unit
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // 4: snap the pager to page [index] with no offset
            4 -> {
                val pager: i0.z_2 = owner as i0.b_2
                // Both branches fall through to the code after this when. The final step therefore
                // runs once, whether the earlier call completed at once or resumed later.
                when (state) {
                    0 -> {
                        result.getOrThrow()
                        state = 1
                        if (pager.i(this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    // There is no return here, so after a resume, control continues to the final
                    // step below.
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (!(-0.5 <= 0.0f && 0.0f <= 0.5)) {
                    c0.a_2.a("pageOffsetFraction 0.0 is not within the range -0.5 to 0.5")
                }
                // The page offset fraction is fixed at 0.0f, so the pager lands exactly on the
                // page computed from index. The job then returns Unit rather than any value from
                // the pager.
                pager.t(pager.k(index), 0.0f, true)
                Unit
            }
            // 5: logged-in home, page [index]
            5 -> when (state) {
                0 -> {
                    result.getOrThrow()
                    val homeRepositoryHolder = owner as LoggedInHomeRepositoryHolder
                    val id = index
                    // The repository is reached through the logged-in home use case on each run.
                    // Only the page id is passed, with no selection or filter.
                    val loggedInHomeRepository = homeRepositoryHolder.useCases.loggedInHome.get().loggedInHomeRepository
                    index = id
                    state = 1
                    loggedInHomeRepository.load(id, this)
                }
                1 -> result.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // 6: notifications, page [index]
            6 -> when (state) {
                0 -> {
                    result.getOrThrow()
                    val notificationsViewModel = owner as NotificationsViewModel
                    val id = index
                    // As in kind 5, only the page id reaches the repository, with no filter read
                    // from view model state.
                    val notificationsRepository = notificationsViewModel.useCases.notifications.get().notificationsRepository
                    index = id
                    state = 1
                    notificationsRepository.load(id, this)
                }
                1 -> result.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // 7: articles, page [index]
            7 -> when (state) {
                0 -> {
                    result.getOrThrow()
                    val articlesViewModel = owner as ArticlesViewModel
                    val id = index
                    // The load call receives the page id through the use case's member named
                    // animationSpec.
                    val animationSpec = articlesViewModel.getArticlesUseCase.get().animationSpec
                    index = id
                    state = 1
                    animationSpec.load(id, this)
                }
                1 -> result.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // 8: cartoons filtered by language, page [index]
            8 -> when (state) {
                0 -> {
                    result.getOrThrow()
                    val languageViewModel = owner as LanguageCartoonsViewModel
                    val id = index
                    val languageUseCase = languageViewModel.getCartoonsFilteredByLanguageUseCase.get()
                    // The language id is read from mutableState once at start, in the same way
                    // kind 2 reads its age id.
                    val languageId = languageViewModel.mutableState.value.languageId
                    index = id
                    state = 1
                    languageUseCase.cartoonsRepository.load(id, languageId, this)
                }
                1 -> result.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // 9: favorites, page [index]
            else -> when (state) {
                0 -> {
                    result.getOrThrow()
                    val favoritesViewModel = owner as FavoritesViewModel
                    val id = index
                    val favoritesUseCase = favoritesViewModel.favoritesUseCases.loadFavorites.get()
                    // The selection is nullable. With no selection, null is passed to the
                    // repository; otherwise only the pair's second element is used.
                    val selection = favoritesViewModel.uiState.value.selection?.second
                    index = id
                    state = 1
                    // Its return, data or COROUTINE_SUSPENDED, is the job's return. On resume,
                    // branch 1 returns the delivered value or rethrows its failure.
                    favoritesUseCase.favoritesRepository.load(id, selection, this)
                }
                1 -> result.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
    }
}
