/*
 * Suspended frame for AppChangelogRepository.fetchAppChangelog, built on Kotlin's
 * ContinuationImpl. It keeps the Ktor HttpClient and two HttpRequestBuilder values alive across a
 * suspension, then re-enters fetchAppChangelog with itself once a result arrives.
 */
package app.changelog.remote;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryResumeState extends ContinuationImpl {
    public int account;
    public int boosters;
    public io.ktor.client.request.HttpRequestBuilder owner;
    public io.ktor.client.request.HttpRequestBuilder pause;
    public io.ktor.client.HttpClient result;
    public Object token;
    public int this$0;
    public final AppChangelogRepository this$1;

    public RepositoryResumeState(AppChangelogRepository appChangelogRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$1 = appChangelogRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.token = obj;
        // Before fetchAppChangelog is entered again with this object, the OR sets only the top bit
        // and leaves the lower label bits unchanged.
        this.this$0 |= Integer.MIN_VALUE;
        return this.this$1.fetchAppChangelog(this);
    }
}
