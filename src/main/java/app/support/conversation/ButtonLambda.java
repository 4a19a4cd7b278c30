/*
 * Holds the arguments of a SendButton call and replays them later: the constructor stores fifteen
 * values in final fields, and invoke, given a Composer and an Integer, rebuilds two flag words and
 * passes every stored value plus the composer to ConversationComponentsKt.SendButton, returning
 * UnitValue.INSTANCE. No field changes after construction, so each invoke repeats the same call.
 */
package app.support.conversation;

import app.profile.Composer;
import app.profile.ComposerKt;

import drawing.BorderStroke;

import core.UnitValue;

import modifiers.Modifier2;

import theme.ColorSet;
import theme.CornerShape;

import functions.Action2;
import functions.Transform;

import background.BackgroundStyle;

public final class ButtonLambda implements Action2 {
   public final boolean enabled;
   public final boolean selected;
   public final Modifier2 modifier;
   public final CornerShape shape;
   public final ColorSet colors;
   public final float elevation;
   public final BackgroundStyle padding;
   public final long color;
   public final BorderStroke brush;
   public final String label;
   public final float borderWidth;
   public final long textColor;
   public final Transform onClick;
   public final int changedFlags;
   public final int changedFlags2;

   /**
    * Arguments are stored by position, not by parameter name: the third lands in modifier, the
    * eighth in color, the thirteenth in onClick.
    */
   public ButtonLambda(boolean enabled, boolean label, Modifier2 activityId, CornerShape modifier, ColorSet icon, float buttonColors, BackgroundStyle buttonElevation, long shape, BorderStroke textColor, String borderColor, float borderWidth, long elevation, Transform padding, int contentPadding, int description) {
      this.enabled = enabled;
      this.selected = label;
      this.modifier = activityId;
      this.shape = modifier;
      this.colors = icon;
      this.elevation = buttonColors;
      this.padding = buttonElevation;
      this.color = shape;
      this.brush = textColor;
      this.label = borderColor;
      this.borderWidth = borderWidth;
      this.textColor = elevation;
      this.onClick = padding;
      this.changedFlags = contentPadding;
      this.changedFlags2 = description;
   }

   @Override
   public final Object invoke(Object composerObj, Object changedObj) {
      Composer composer = (Composer)composerObj;
      ((Integer)changedObj).getClass();
      // The cast above throws if the second argument is null or not an Integer; bit 1 is then
      // forced on, so a stored changedFlags of 6 becomes 7 before conversion, while changedFlags2
      // goes in without the OR.
      int changed = ComposerKt.updateChangedFlags(this.changedFlags | 1);
      int changed2 = ComposerKt.updateChangedFlags(this.changedFlags2);
      ConversationComponentsKt.SendButton(this.enabled, this.selected, this.modifier, this.shape, this.colors, this.elevation, this.padding, this.color, this.brush, this.label, this.borderWidth, this.textColor, this.onClick, composer, changed, changed2);
      return UnitValue.INSTANCE;
   }
}
