/*
 * Replays a message text composable with seven stored arguments, choosing MessageBodyText when
 * mode is 0 and MessageBodyTextStyled for any other mode. Each branch casts the composer, checks
 * that the second argument is an Integer, sets bit 1 of the stored flags and returns
 * UnitValue.INSTANCE.
 */
package app.support.conversation;

import app.profile.Composer;
import app.profile.ComposerKt;

import typography.FontStyle;

import core.UnitValue;

import modifiers.Modifier2;

import functions.Action2;

public final class TextLambda implements Action2 {
   public final int mode;
   public final String text;
   public final long seed;
   public final Modifier2 modifier;
   public final int maxLines;
   public final int minLines;
   public final FontStyle style;
   public final long color;
   public final int changedFlags;

   /**
    * mode is the last argument; a TextLambda built with mode 1 or -1 always takes the styled
    * branch, since only 0 is matched.
    */
   public TextLambda(String text, long seed, Modifier2 modifier, int maxLines, int minLines, FontStyle style, long color, int changedFlags, int mode) {
      this.mode = mode;
      this.text = text;
      this.seed = seed;
      this.modifier = modifier;
      this.maxLines = maxLines;
      this.minLines = minLines;
      this.style = style;
      this.color = color;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerObj, Object changedObj) {
      switch (this.mode) {
         case 0: {
            Composer composer = (Composer)composerObj;
            ((Integer)changedObj).getClass();
            // The same stored values feed both composables in the same order, so the branches
            // differ only in the function called.
            int changed = ComposerKt.updateChangedFlags(this.changedFlags | 1);
            ConversationComponentsKt.MessageBodyText(this.text, this.seed, this.modifier, this.maxLines, this.minLines, this.style, this.color, composer, changed);
            break;
         }
         default: {
            Composer composer = (Composer)composerObj;
            ((Integer)changedObj).getClass();
            int changed = ComposerKt.updateChangedFlags(this.changedFlags | 1);
            ConversationComponentsKt.MessageBodyTextStyled(this.text, this.seed, this.modifier, this.maxLines, this.minLines, this.style, this.color, composer, changed);
         }
      }

      return UnitValue.INSTANCE;
   }
}
