package app.reader;

import androidx.lifecycle.ViewModelKt;

import app.catalog.SortByItem;
import app.catalog.SubtitleItem;
import search2.SearchState;
import search2.SearchedCartoonsState;
import search2.UnfilteredCartoonsState;
import app.util2.StringUtils;

import coroutines.ContextUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Zero-argument callback whose action depends on kind. Kinds 1 and 2 send the same action, as do
 * kinds 3 and 4; kind 5 and any other value run the inline blocks below.
 */
public final class ReaderStateAction implements Function0 {
    public final int kind;
    public final SearchViewModel store;

    public ReaderStateAction(SearchViewModel store, int kind) {
        this.kind = kind;
        this.store = store;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.store.onAction(Downloader.INSTANCE);
                break;
            case 1:
                this.store.onAction(ResponseBody.INSTANCE);
                break;
            case 2:
                this.store.onAction(ResponseBody.INSTANCE);
                break;
            case 3:
                this.store.onAction(CrashContext.INSTANCE);
                break;
            case 4:
                this.store.onAction(CrashContext.INSTANCE);
                break;
            case 5: {
                final SearchViewModel viewModel = this.store;
                // The previous load is cancelled before the state reset, so it cannot write its
                // results into the fresh unfiltered state.
                Job job = viewModel.loadJob;
                if (job != null) {
                    job.cancel(null);
                }
                MutableStateFlow stateFlow = viewModel.searchState;
                SearchState state;
                // Retry until the compare-and-set wins against concurrent updates.
                do {
                    state = (SearchState) stateFlow.getValue();
                } while (!stateFlow.compareAndSet(state, SearchState.copy(state, new UnfilteredCartoonsState(), null, 5)));
                // The new job is stored so that the next call can cancel it.
                viewModel.loadJob = ContextUtils.launch(ViewModelKt.getViewModelScope(viewModel),
                        null, null, new Composer(viewModel, null, 0), 3);
                break;
            }
            default: {
                final SearchViewModel store = this.store;
                // The pending errorJob is cancelled before the searched state is rewritten.
                Job job = store.errorJob;
                final MutableStateFlow stateFlow1 = store.searchState;
                if (job != null) {
                    job.cancel(null);
                }
                // The filter check reads one snapshot taken before the retry loop. A concurrent
                // change made between this read and the compare-and-set is not reflected in
                // areAllFiltersDefault.
                SearchedCartoonsState cartoonsState = ((SearchState) stateFlow1.getValue()).searchedCartoonsState;
                final boolean isBlankQuery =
                        StringUtils.isBlank(cartoonsState.searchQueryState.value.content.text);
                final boolean isDefaultSortBy =
                        cartoonsState.selectedSortByItem == SortByItem.DEFAULT;
                final boolean isNoCategory = cartoonsState.selectedCategory == null;
                final boolean isNoLanguage = cartoonsState.selectedLanguage == null;
                final boolean isNoAccent = cartoonsState.selectedAccent == null;
                final boolean isNoAge = cartoonsState.selectedAge == null;
                final boolean isNoYear = cartoonsState.selectedYear == null;
                final boolean isDefaultSubtitle =
                        cartoonsState.selectedSubtitleItem == SubtitleItem.DEFAULT;
                final boolean areAllFiltersDefault = isBlankQuery && isDefaultSortBy &&
                        isNoCategory && isNoLanguage && isNoAccent &&
                        isNoAge && isNoYear && isDefaultSubtitle;
                SearchState state1;
                do {
                    state1 = (SearchState) stateFlow1.getValue();
                } while (!stateFlow1.compareAndSet(state1, SearchState.copy(state1, null,
                        SearchedCartoonsState.copy(state1.searchedCartoonsState, null, false, null, null, null,
                                null, null, null, null, null, 1, null, false, false,
                                !areAllFiltersDefault, null, false, false, 1022), 3)));
                // The network check is scheduled only when the query or at least one filter
                // differs from its default. The copy above stores the negation of the same flag.
                if (areAllFiltersDefault) return Unit.INSTANCE;
                store.onAction(ScheduleNetworkCheck.INSTANCE);
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
