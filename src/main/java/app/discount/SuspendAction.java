package app.discount;

/**
 * Saved state for one suspended call of validateDiscountCode. The L$ and I$ fields carry its
 * locals across re-entry.
 */
public final class SuspendAction extends ow.c_2 {
  public String L$0;
  public wu.c_2 L$1;
  public kv.c_2 L$2;
  public kv.c_2 L$3;
  public kv.c_2 L$4;
  public int I$0;
  public int I$1;

  public Object result;
  public final DiscountCodeValidator validator;
  public int label;

  public SuspendAction(DiscountCodeValidator validator, ow.c_2 completion) {
    super(completion);
    this.validator = validator;
  }

  @Override
  public final Object o(Object obj) {
    this.result = obj;
    // the sign bit tells the suspending method it is being resumed
    this.label |= Integer.MIN_VALUE;
    return this.validator.validateDiscountCode(null, this);
  }
}
