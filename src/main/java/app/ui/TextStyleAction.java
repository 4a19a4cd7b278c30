/*
 * Captures the arguments of UnlockButton and renders it when invoked with a composer, forwarding
 * the stored fields in the order the constructor took them. The constructor's changed value is not
 * kept, invoke passes e1.j.J(1) in its place, and its second argument is never read.
 */
package app.ui;

import d0.s1_2;

public final class TextStyleAction implements xw.e_2 {
  public final boolean brush;
  public final String text;
  public final s1_2 shape;
  public final float width;
  public final z1.o0_2 background;
  public final long color;
  public final e2.b_2 border;
  public final float brush2;
  public final long alpha;
  public final xw.c_2 onEvent;
  public final s1.r modifier;

  public TextStyleAction(boolean brush, s1.r modifier, s1_2 shape, float width, z1.o0_2 background, long color, e2.b_2 border, float brush2, long alpha, String text, xw.c_2 onEvent, int changed) {
    this.brush = brush;
    this.modifier = modifier;
    this.shape = shape;
    this.width = width;
    this.background = background;
    this.color = color;
    this.border = border;
    this.brush2 = brush2;
    this.alpha = alpha;
    this.text = text;
    this.onEvent = onEvent;
  }

  @Override
  public final Object invoke(Object value, Object changed) {
    // value must be the composer, since it is cast to e1.s_2, and the call always yields iw.z_2.a.
    app.unlock.UnlockComposables.UnlockButton(this.brush, this.modifier, this.shape, this.width, this.background, this.color, this.border, this.brush2, this.alpha, this.text, this.onEvent, (e1.s_2) value, e1.j.J(1));
    return iw.z_2.a;
  }
}
