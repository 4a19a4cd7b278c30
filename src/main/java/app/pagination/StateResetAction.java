/*
 * Zero-argument callback tied to an ArticlesViewModel, with behaviour picked by index. Indexes 0,
 * 1 and 2 each forward ArticlesActionEvent to onAction. Any other index restarts loading: it
 * cancels the job in loadJob if there is one, swaps uiState for a freshly built ArticlesState,
 * then launches a new SuspendActionLambda in the view-model scope and keeps its handle in loadJob.
 * Each path returns UnitValue.
 */
package app.pagination;

import androidx.lifecycle.ViewModelKt;

import app.articles.ArticlesState;
import app.support2.SuspendActionLambda;

import core.UnitValue;

import coroutines.ContextUtils;
import coroutines.EffectCollector;

import flow.MutableStateFlowCompat;

import functions.Action0;

public final class StateResetAction implements Action0 {
    public final int index;
    public final ArticlesViewModel viewModel;

    public StateResetAction(ArticlesViewModel viewModel, int n) {
        this.index = n;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            default: {
                Object current;
                Object expected;
                ArticlesViewModel viewModel = this.viewModel;
                EffectCollector collector = viewModel.loadJob;
                // loadJob is null before the first launch, so cancelling is skipped then.
                if (collector != null) {
                    collector.cancel(null);
                }
                // Cancel the running load, reset the state and start loading again.
                MutableStateFlowCompat mutableStateFlowCompat = viewModel.uiState;
                // compareAndSet only succeeds if uiState still holds the value just read, so the
                // loop retries after a concurrent write. The new state does not depend on the old
                // one.
                do {
                    expected = current = mutableStateFlowCompat.getValue();
                    ((ArticlesState)current).getClass();
                } while (!mutableStateFlowCompat.compareAndSet(expected, new ArticlesState(null, 1, null, false, false, true, null, false, false)));
                // Keeping the new job in loadJob lets the next reset cancel it first.
                viewModel.loadJob = ContextUtils.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new SuspendActionLambda(viewModel, null, 1), 3);
                return UnitValue.INSTANCE;
            }
            case 1: {
                this.viewModel.onAction(ArticlesActionEvent.INSTANCE);
                return UnitValue.INSTANCE;
            }
            case 2: {
                this.viewModel.onAction(ArticlesActionEvent.INSTANCE);
                return UnitValue.INSTANCE;
            }
            case 0: 
        }
        this.viewModel.onAction(ArticlesActionEvent.INSTANCE);
        return UnitValue.INSTANCE;
    }
}
