package app.coroutines;

import continuation.BaseContinuation;

/**
 * Continuation that records the resumed value and re-enters {@link AvailableState#execute}.
 */
public final class DashboardResumeContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final AvailableState delegate;

    public DashboardResumeContinuation(final AvailableState delegate,
                                       final BaseContinuation completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(final Object value) {
        // Stored before the label is flagged and execute is called, so the re-entered method can
        // read the resumed value from this continuation.
        result = value;
        // The sign bit marks this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return delegate.execute(null, 0.0f, 0, null, this);
    }
}
