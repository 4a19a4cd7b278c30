/*
 * Callback that either sends a fixed action to SearchViewModel.onAction or, for kinds outside 0 to
 * 5, resets the searched list to page 1 after checking whether the query and every filter are at
 * their defaults. That check decides both a flag written into the state and whether
 * ScheduleNetworkCheck is sent.
 */
package app.reader;

import app.catalog.SortByItem;
import app.catalog.SubtitleItem;
import search2.SearchState;
import search2.SearchedCartoonsState;
import app.util2.StringUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Zero-argument callback whose action depends on kind. Kinds 1 and 2 send the same action, as do
 * kinds 3, 4 and 5; any other value runs the inline block below.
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
            case 5:
                this.store.onAction(CrashContext.INSTANCE);
                break;
            default: {
                final SearchViewModel store = this.store;
                // Any pending error job is cancelled before the state is rewritten.
                Job job = store.errorJob;
                final MutableStateFlow stateFlow1 = store.searchState;
                if (job != null) {
                    job.cancel(null);
                }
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
                // The check uses the one snapshot read above; the loop below retries only the
                // write. For example, a blank query with default sort and subtitle and no other
                // selection gives true.
                final boolean areAllFiltersDefault = isBlankQuery && isDefaultSortBy &&
                        isNoCategory && isNoLanguage && isNoAccent &&
                        isNoAge && isNoYear && isDefaultSubtitle;
                SearchState state1;
                // Each retry copies the latest state with page 1 and stores the negated check in
                // one Boolean argument.
                do {
                    state1 = (SearchState) stateFlow1.getValue();
                } while (!stateFlow1.compareAndSet(state1, SearchState.copy(state1, null,
                        SearchedCartoonsState.copy(state1.searchedCartoonsState, null, false, null, null, null,
                                null, null, null, null, null, 1, null, false, false,
                                !areAllFiltersDefault, null, false, false, 1022), 3)));
                // With all defaults nothing is requested; otherwise, for example with a query of
                // cat, ScheduleNetworkCheck is sent after the state has page 1.
                if (areAllFiltersDefault) return Unit.INSTANCE;
                store.onAction(ScheduleNetworkCheck.INSTANCE);
                return Unit.INSTANCE;
            }
        }
        // Every fixed-action case breaks to here and returns Unit.
        return Unit.INSTANCE;
    }
}
