package app.discount;

/**
 * Saved state for a suspended getSubscriptionPlans call. L$0 to L$2, I$0 and I$1 keep its locals
 * between resumptions.
 */
public final class SuspendLoop extends ow.c_2 {
  public wu.c_2 L$0;
  public kv.c_2 L$1;
  public kv.c_2 L$2;
  public int I$0;
  public int I$1;

  public Object result;
  public final SubscriptionPlansRepository repository;
  public int label;

  public SuspendLoop(SubscriptionPlansRepository repository, ow.c_2 completion) {
    super(completion);
    this.repository = repository;
  }

  @Override
  public final Object o(Object obj) {
    this.result = obj;
    // the sign bit tells the suspending method it is being resumed
    this.label |= Integer.MIN_VALUE;
    return this.repository.getSubscriptionPlans(this);
  }
}
