/*
 * Continuation that holds the suspended state of a PreferencesSerializer readFrom call: the last
 * resumed value in result, the current step in label, and the owning serializer in this$0.
 */
package app.catalog;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PermissionsSerializerContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PreferencesSerializer this$0;

    public PermissionsSerializerContinuation(PreferencesSerializer preferencesSerializer, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = preferencesSerializer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // On resume, the value is saved and the top bit of label is set before readFrom runs again
        // with null and this object; its return value is passed straight back.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.readFrom(null, this);
    }
}
