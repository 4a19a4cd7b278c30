/*
 * Holds the arguments for one option row and renders it when invoked with a composer. kind picks
 * SubtitleBackgroundColorOption for 0, SubtitleFontSizeOption for 1, and LabeledButton for any
 * other value, and option is cast to BackgroundColor, FontSize or String to match. The first
 * constructor takes kind from its caller, and the second fixes it at 2 and takes a String option.
 * Every branch returns iw.z_2.a.
 */
package app.ui;

import d0.s1_2;

import e3.v0_2;

import app.catalog.BackgroundColor;
import app.catalog.FontSize;

public final class ActionDispatcher implements xw.e_2 {
  // selects which option row invoke() renders
  public final int kind;
  public final Object option;
  public final boolean selected;
  public final s1.r modifier;
  public final z1.o0_2 background;
  public final long color;
  public final s1_2 shape;
  public final v0_2 textStyle;
  public final int count;
  public final xw.a_2 onClick;

  /**
   * kind must agree with option's runtime type: 0 needs a BackgroundColor and 1 a FontSize. Any
   * other kind reaches the String cast in invoke, which an Enum cannot pass.
   */
  public ActionDispatcher(Enum option, boolean selected, s1.r modifier, z1.o0_2 background, long color, s1_2 shape, v0_2 textStyle, int count, xw.a_2 onClick, int changed, int kind) {
    this.kind = kind;
    this.option = option;
    this.selected = selected;
    this.modifier = modifier;
    this.background = background;
    this.color = color;
    this.shape = shape;
    this.textStyle = textStyle;
    this.count = count;
    this.onClick = onClick;
  }

  public ActionDispatcher(boolean selected, String option, s1.r modifier, z1.o0_2 background, long color, s1_2 shape, v0_2 textStyle, int count, xw.a_2 onClick, int changed) {
    this.kind = 2;
    this.selected = selected;
    this.option = option;
    this.modifier = modifier;
    this.background = background;
    this.color = color;
    this.shape = shape;
    this.textStyle = textStyle;
    this.count = count;
    this.onClick = onClick;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    switch (this.kind) {
      case 0:
        app.subtitlebackground.SubtitleBackgroundColorKt.SubtitleBackgroundColorOption((BackgroundColor) this.option, this.selected, this.modifier, this.background, this.color, this.shape,
            this.textStyle, this.count, this.onClick, (e1.s_2) obj, e1.j.J(1));
        return iw.z_2.a;
      case 1:
        app.util3.AppUtils.SubtitleFontSizeOption((FontSize) this.option, this.selected, this.modifier, this.background, this.color, this.shape,
            this.textStyle, this.count, this.onClick, (e1.s_2) obj, e1.j.J(1));
        return iw.z_2.a;
      default:
        app.helpers2.ComposeScreensKt.LabeledButton(this.selected, (String) this.option, this.modifier, this.background, this.color, this.shape,
            this.textStyle, this.count, this.onClick, (e1.s_2) obj, e1.j.J(1));
        return iw.z_2.a;
    }
  }
}
