package app.catalog;

import frame.ContinuationFrame;

public final class ModelContinuation extends ContinuationFrame {
    public Object result;
    public int label;
    public final UserPreferencesSerializer this$0;

    public ModelContinuation(UserPreferencesSerializer userPreferencesSerializer, ContinuationFrame continuation) {
        super(continuation);
        this.this$0 = userPreferencesSerializer;
    }

    @Override
    public final Object resumeFrame(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Stores the resumed value, then sets label's sign bit to flag a resume before re-entering
        // readFrom with this frame.
        return this.this$0.readFrom(null, this);
    }
}
