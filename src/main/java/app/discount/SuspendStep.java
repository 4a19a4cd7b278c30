/*
 * Re-enters PurchaseSubscriptionDataSource.purchaseSubscription after a suspension: o keeps its
 * argument in result, flags label, and calls purchaseSubscription with a null first argument and
 * itself.
 */
package app.discount;

public final class SuspendStep extends ow.c_2 {
  public cs.c_2 L$0;
  public wu.c_2 L$1;
  public kv.c_2 L$2;
  public kv.c_2 L$3;
  public kv.c_2 L$4;
  public int I$0;
  public int I$1;

  public Object result;
  public final PurchaseSubscriptionDataSource dataSource;
  public int label;

  public SuspendStep(PurchaseSubscriptionDataSource dataSource, ow.c_2 completion) {
    super(completion);
    this.dataSource = dataSource;
  }

  @Override
  public final Object o(Object obj) {
    this.result = obj;
    // the sign bit tells the suspending method it is being resumed
    this.label |= Integer.MIN_VALUE;
    return this.dataSource.purchaseSubscription(null, this);
  }
}
