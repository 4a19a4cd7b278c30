/*
 * Continuation that holds the suspended state of SettingsPreferencesSerializer2.readFrom: the last
 * resumed value in result, the current step in label, and the owning serializer in this$0.
 */
package app.catalog;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChildLockContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SettingsPreferencesSerializer2 this$0;

    public ChildLockContinuation(SettingsPreferencesSerializer2 settingsPreferencesSerializer2, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = settingsPreferencesSerializer2;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // On resume, the value is saved and the top bit of label is set before readFrom runs again
        // with null and this object; whatever readFrom returns is returned here.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.readFrom(null, this);
    }
}
