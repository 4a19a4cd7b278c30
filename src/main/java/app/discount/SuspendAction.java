/*
 * Resumes a suspended DiscountCodeValidator.validateDiscountCode call: invokeSuspend keeps the
 * incoming value in result, marks label and re-enters validateDiscountCode with this object as its
 * continuation.
 */
package app.discount;

public final class SuspendAction extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public String L$0;
  public io.ktor.client.HttpClient L$1;
  public io.ktor.client.request.HttpRequestBuilder L$2;
  public io.ktor.client.request.HttpRequestBuilder L$3;
  public io.ktor.client.request.HttpRequestBuilder L$4;
  public int I$0;
  public int I$1;

  public Object result;
  public final DiscountCodeValidator validator;
  public int label;

  public SuspendAction(DiscountCodeValidator validator, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
    super(completion);
    this.validator = validator;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // the sign bit tells the suspending method it is being resumed
    this.label |= Integer.MIN_VALUE;
    // Returns whatever the re-entered call returns, which may be a final value or the coroutine
    // suspension marker if it suspends again.
    return this.validator.validateDiscountCode(null, this);
  }
}
