/*
 * Holds one title-style call and dispatches it on invoke to one of seven renderers chosen by kind.
 * Kinds 0 to 3 go to four title composables with the same parameter order, 4 to SectionLabel, 5 to
 * Action.init, and 6 or any other value to h0.l_2.b. Only the first constructor, which takes kind
 * from its caller, can yield 0 to 3, while the others fix 5, 4 and 6. side2 is passed as is for
 * kinds 0 to 3 and 5 but ORed with 1 for 4 and 6.
 */
package app.ui;

import e3.v0_2;

public final class ParamDispatcher implements xw.e_2 {

  // selects which composable invoke() renders
  public final int kind;
  public final Object target;
  public final int size;
  public final Object content;
  public final Object style;
  public final int side2;

  /**
   * Callers pass kind 0 to 5 here. A higher value routes to h0.l_2.b, whose cast of the String
   * content to h0.i0_2 throws ClassCastException.
   */
  public ParamDispatcher(s1.r target, String content, v0_2 style, int size, int side2, int unused, int kind) {
    this.kind = kind;
    this.target = target;
    this.content = content;
    this.style = style;
    this.size = size;
    this.side2 = side2;
  }

  public ParamDispatcher(String content, s1.r target, v0_2 style, int size, int side2, int unused) {
    this.kind = 5;
    this.content = content;
    this.target = target;
    this.style = style;
    this.size = size;
    this.side2 = side2;
  }

  public ParamDispatcher(String content, s1.r target, v0_2 style, int size, int side2) {
    this.kind = 4;
    this.content = content;
    this.target = target;
    this.style = style;
    this.size = size;
    this.side2 = side2;
  }

  /**
   * target stays an Object and reaches h0.l_2.b uncast, while content and style are cast back to
   * h0.i0_2 and m1.e_2.
   */
  public ParamDispatcher(Object target, int size, h0.i0_2 content, m1.e_2 style, int side2) {
    this.kind = 6;
    this.target = target;
    this.size = size;
    this.content = content;
    this.style = style;
    this.side2 = side2;
  }

  @Override
  public final Object invoke(Object value, Object obj2) {
    switch (this.kind) {
      case 0:
        app.subtitlebackground.SubtitleBackgroundColorKt.SubtitleBackgroundColorTitle(this.size, this.side2, e1.j.J(1),
                (e1.s_2) value, (v0_2) this.style,
                (String) this.content, (s1.r) this.target);
        return iw.z_2.a;
      case 1:
        app.util3.AppUtils.FontSizeTitle(this.size, this.side2, e1.j.J(1), (e1.s_2) value, (v0_2) this.style, (String) this.content, (s1.r) this.target);
        return iw.z_2.a;
      case 2:
        app.concurrent.CoroutineIntrinsics.PlayerSettingTitle(this.size, this.side2, e1.j.J(1), (e1.s_2) value, (v0_2) this.style, (String) this.content, (s1.r) this.target);
        return iw.z_2.a;
      case 3:
        app.util4.SharedUtils.SubtitleColorTitle(this.size, this.side2, e1.j.J(1), (e1.s_2) value, (v0_2) this.style, (String) this.content, (s1.r) this.target);
        return iw.z_2.a;
      case 4:
        // side2 | 1 sets the lowest bit, so side2 4 becomes 5 before e1.j.J wraps it.
        app.support.conversation.ConversationComponentsKt.SectionLabel(this.size, e1.j.J(this.side2 | 1), (e1.s_2) value, (v0_2) this.style, (String) this.content, (s1.r) this.target);
        return iw.z_2.a;
      case 5:
        app.profile.Action.init(this.size, this.side2, e1.j.J(1), (e1.s_2) value, (v0_2) this.style, (String) this.content, (s1.r) this.target);
        return iw.z_2.a;
      default:
        h0.l_2.b(this.target, this.size, (h0.i0_2) this.content, (m1.e_2) this.style, (e1.s_2) value, e1.j.J(this.side2 | 1));
        return iw.z_2.a;
    }
  }
}
