/*
 * Resumes a suspended SubscriptionPlansRepository.getSubscriptionPlans call: invokeSuspend stores
 * the incoming value in result, marks label and calls the method again with this object.
 */
package app.discount;

public final class SuspendLoop extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public io.ktor.client.HttpClient L$0;
  public io.ktor.client.request.HttpRequestBuilder L$1;
  public io.ktor.client.request.HttpRequestBuilder L$2;
  public int I$0;
  public int I$1;

  public Object result;
  public final SubscriptionPlansRepository repository;
  public int label;

  public SuspendLoop(SubscriptionPlansRepository repository, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
    super(completion);
    this.repository = repository;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // the sign bit tells the suspending method it is being resumed
    this.label |= Integer.MIN_VALUE;
    // The value returned here, a result or another suspension marker, goes straight back to the
    // coroutine machinery.
    return this.repository.getSubscriptionPlans(this);
  }
}
