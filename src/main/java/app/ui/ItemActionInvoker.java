/*
 * Captures the arguments for one of two composables and replays them when invoked with a composer.
 * kind 0, set by the first constructor, renders ResultItem, and kind 1, from the second, renders
 * AttachmentRow. style and callback are stored under broad types and cast back in invoke: z1.o0_2
 * and xw.c_2 for ResultItem, v0_2 and xw.a_2 for AttachmentRow.
 */
package app.ui;

import d0.s1_2;

import e3.v0_2;

public final class ItemActionInvoker implements xw.e_2 {
  // selects which composable invoke() renders
  public final int kind;
  public final s1.r modifier;
  public final float size;
  public final Object style;
  public final s1_2 shape;
  public final e2.b_2 border;
  public final String text;
  public final long color;
  public final iw.e_2 callback;

  public ItemActionInvoker(s1.r modifier, float size, z1.o0_2 style, s1_2 shape, e2.b_2 border, String text, long color, xw.c_2 callback, int changed) {
    this.kind = 0;
    this.modifier = modifier;
    this.size = size;
    this.style = style;
    this.shape = shape;
    this.border = border;
    this.text = text;
    this.color = color;
    this.callback = callback;
  }

  public ItemActionInvoker(s1.r modifier, s1_2 shape, e2.b_2 border, float size, long color, String text, v0_2 style, xw.a_2 callback, int changed) {
    this.kind = 1;
    this.modifier = modifier;
    this.shape = shape;
    this.border = border;
    this.size = size;
    this.color = color;
    this.text = text;
    this.style = style;
    this.callback = callback;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    switch (this.kind) {
      case 0:
        app.event.ResultUtils.ResultItem(this.modifier, this.size,
                (z1.o0_2) this.style,
                this.shape, this.border, this.text, this.color,
                (xw.c_2) this.callback,
                (e1.s_2) obj,
                e1.j.J(1));
        return iw.z_2.a;
      // Any kind but 0 lands here. Only the second constructor sets such a value, so style holds a
      // v0_2 and callback an xw.a_2.
      default:
        app.support.conversation.ConversationComponentsKt.AttachmentRow(
                this.modifier, this.shape,
                this.border, this.size, this.color,
                this.text, (v0_2) this.style,
                (xw.a_2) this.callback,
                (e1.s_2) obj,
                e1.j.J(1));
        return iw.z_2.a;
    }
  }
}
