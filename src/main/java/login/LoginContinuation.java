/*
 * Continuation for LoginDataSource.login: each resume stores the incoming result, sets the top bit
 * of label and calls login again with null and itself.
 */
package login;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoginContinuation extends ContinuationImpl {
    /**
     * Last value passed to invokeSuspend.
     */
    public Object result;
    public int label;
    public final LoginDataSource dataSource;

    public LoginContinuation(LoginDataSource dataSource, ContinuationImpl completion) {
        super(completion);
        this.dataSource = dataSource;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed before re-entering the suspend function
        label |= 0x80000000;
        return dataSource.login(null, this);
    }
}
