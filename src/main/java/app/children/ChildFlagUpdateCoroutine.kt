package app.children

import app.catalog.CommentAction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/*
 * Runs when the delete-child (mode 0) or set-child-as-default (mode 1) request
 * completes and clears the loading flag of the matching child.
 */
internal class ChildFlagUpdateCoroutine(
    private val viewModel: ChildrenViewModel,
    private val childId: String,
    private val mode: Int,
) : suspend (FlowCollector<CommentAction<*, *>>, Throwable?) -> Unit {

    /**
     * onCompletion runs on normal completion, failure and cancellation alike, so the flag is
     * cleared in every case. The cause is null only on normal completion.
     */
    override suspend fun invoke(handler: FlowCollector<CommentAction<*, *>>, cause: Throwable?) {
        viewModel.childrenState.update { state ->
            state.copy(children = state.children?.map { child ->
                if (child.id == childId) {
                    // Mode 0 clears the delete flag; any other mode clears the set-as-default
                    // flag.
                    when (mode) {
                        0 -> child.copy(isDeleteLoading = false)
                        else -> child.copy(isSetDefaultLoading = false)
                    }
                } else child
            })
        }
    }

}
