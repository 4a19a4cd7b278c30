/*
 * Stores the arguments for one of four composables and renders it when invoked with a composer.
 * Each constructor fixes kind: PlayerSettingOption 0, CommentsLoginPrompt 1, ValueBadgeRow 2,
 * AddChildButton 3. invoke casts value and extra back to the types that constructor accepted.
 * count has two roles: kinds 0 and 3 pass it as an ordinary argument, while kinds 1 and 2 OR it
 * with 1 to build the final argument.
 */
package app.ui;

import d0.s1_2;

import e3.v0_2;

public final class MultiCaseInvoker implements xw.e_2 {

  // selects which composable invoke() renders
  public final int kind;
  /**
   * Holds a PlayerSetting for kind 0, an s1_2 for kind 1, and a String for kinds 2 and 3.
   */
  public final Object value;
  public final s1.r modifier;
  public final z1.o0_2 background;
  public final long color;
  public final s1_2 shape;
  public final v0_2 textStyle;
  public final int count;
  /**
   * Holds an xw.a_2 callback for kinds 0 and 3, a String for kind 1 and an x.v_2 for kind 2.
   */
  public final Object extra;

  public MultiCaseInvoker(videoplayer.PlayerSetting value, s1.r modifier, z1.o0_2 background, long color, s1_2 shape, v0_2 textStyle, int count, xw.a_2 extra, int changed) {
    this.kind = 0;
    this.value = value;
    this.modifier = modifier;
    this.background = background;
    this.color = color;
    this.shape = shape;
    this.textStyle = textStyle;
    this.count = count;
    this.extra = extra;
  }

  public MultiCaseInvoker(s1.r modifier, z1.o0_2 background, long color, s1_2 shape, String value, v0_2 textStyle, int count, xw.a_2 extra, int changed) {
    this.kind = 3;
    this.modifier = modifier;
    this.background = background;
    this.color = color;
    this.shape = shape;
    this.value = value;
    this.textStyle = textStyle;
    this.count = count;
    this.extra = extra;
  }

  /**
   * This constructor and the next take no changed parameter. Their count is what invoke ORs with 1
   * for the last argument.
   */
  public MultiCaseInvoker(s1.r modifier, s1_2 shape, z1.o0_2 background, long color, s1_2 value, String extra, v0_2 textStyle, int count) {
    this.kind = 1;
    this.modifier = modifier;
    this.shape = shape;
    this.background = background;
    this.color = color;
    this.value = value;
    this.extra = extra;
    this.textStyle = textStyle;
    this.count = count;
  }

  public MultiCaseInvoker(String value, s1.r modifier, z1.o0_2 background, x.v_2 extra, long color, s1_2 shape, v0_2 textStyle, int count) {
    this.kind = 2;
    this.value = value;
    this.modifier = modifier;
    this.background = background;
    this.extra = extra;
    this.color = color;
    this.shape = shape;
    this.textStyle = textStyle;
    this.count = count;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // obj2 is never read, and only obj is used, as the composer.
    e1.s_2 composer = (e1.s_2) obj;
    switch (this.kind) {
      case 0:
        app.concurrent.CoroutineIntrinsics.PlayerSettingOption((videoplayer.PlayerSetting) this.value, this.modifier, this.background, this.color, this.shape, this.textStyle, this.count, (xw.a_2) this.extra, composer, e1.j.J(1));
        return iw.z_2.a;
      case 1:
        // count | 1 sets the lowest bit before e1.j.J wraps it, so count 6 becomes 7 and count 7
        // stays 7.
        app.cartoon.ui.CartoonComposables.CommentsLoginPrompt(this.modifier, this.shape, this.background, this.color, (s1_2) this.value, (String) this.extra, this.textStyle, composer, e1.j.J(this.count | 1));
        return iw.z_2.a;
      case 2:
        app.compose.ComposeUtils.ValueBadgeRow((String) this.value, this.modifier, this.background, (x.v_2) this.extra, this.color, this.shape, this.textStyle, composer, e1.j.J(this.count | 1));
        return iw.z_2.a;
      default:
        app.helpers2.ComposeScreensKt.AddChildButton(this.modifier, this.background, this.color, this.shape, (String) this.value, this.textStyle, this.count, (xw.a_2) this.extra, composer, e1.j.J(1));
        return iw.z_2.a;
    }
  }
}
