/*
 * Holds the arguments of a MessageInputBar call, including a CustomTextFieldState and an onClick
 * Transform, and replays them when invoked with a Composer, returning UnitValue.INSTANCE.
 */
package app.support.conversation;

import app.profile.Composer;
import app.profile.ComposerKt;

import app.state.CustomTextFieldState;

import layout.Layout;

import core.UnitValue;

import modifiers.Modifier2;

import functions.Action2;
import functions.Transform;

import background.BackgroundStyle;

public final class ScaffoldLambda implements Action2 {
   public final CustomTextFieldState config;
   public final boolean enabled;
   public final boolean checked;
   public final Modifier2 modifier;
   public final BackgroundStyle shape;
   public final long size;
   public final Layout border;
   public final Transform onClick;
   public final int changedFlags;

   /**
    * The sixth argument is stored in size and the seventh in border, whatever their parameter
    * names; invoke passes them in that field order.
    */
   public ScaffoldLambda(CustomTextFieldState config, boolean enabled, boolean checked, Modifier2 modifier, BackgroundStyle shape, long borderWidth, Layout textStyle, Transform onClick, int changedFlags) {
      this.config = config;
      this.enabled = enabled;
      this.checked = checked;
      this.modifier = modifier;
      this.shape = shape;
      this.size = borderWidth;
      this.border = textStyle;
      this.onClick = onClick;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerObj, Object changedObj) {
      Composer composer = (Composer)composerObj;
      ((Integer)changedObj).getClass();
      // Bit 1 is ORed in, so changedFlags 2 becomes 3; a null or non-Integer second argument
      // throws at the cast above before the call.
      int changed = ComposerKt.updateChangedFlags(this.changedFlags | 1);
      ConversationComponentsKt.MessageInputBar(this.config, this.enabled, this.checked, this.modifier, this.shape, this.size, this.border, this.onClick, composer, changed);
      return UnitValue.INSTANCE;
   }
}
