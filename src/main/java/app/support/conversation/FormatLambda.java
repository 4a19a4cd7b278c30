/*
 * Replays one of two timestamp composables with the same stored arguments, chosen by mode: 0 calls
 * MessageTimestamp and any other value calls MessageTimestampOther. Each branch casts the
 * composer, checks that the second argument is an Integer, and returns UnitValue.INSTANCE.
 */
package app.support.conversation;

import app.profile.Composer;
import app.profile.ComposerKt;

import text.TextStyle;

import core.UnitValue;

import java.text.DecimalFormat;

import modifiers.Modifier2;

import reflect.ReflectionFactory;

import functions.Action2;

public final class FormatLambda implements Action2 {
   public final int mode;
   public final ReflectionFactory symbol;
   public final Modifier2 modifier;
   public final DecimalFormat format;
   public final String pattern;
   public final TextStyle textStyle;
   public final int changedFlags;

   /**
    * mode is the last argument but decides which composable invoke calls, e.g. mode 3 selects
    * MessageTimestampOther because only 0 is matched.
    */
   public FormatLambda(ReflectionFactory symbol, Modifier2 modifier, DecimalFormat format, String pattern, TextStyle textStyle, int changedFlags, int args, int mode) {
      this.mode = mode;
      this.symbol = symbol;
      this.modifier = modifier;
      this.format = format;
      this.pattern = pattern;
      this.textStyle = textStyle;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerObj, Object changedObj) {
      switch (this.mode) {
         case 0: {
            Composer composer = (Composer)composerObj;
            ((Integer)changedObj).getClass();
            // Here changedFlags is handed over as an ordinary argument, and the changed word given
            // to the composable is always built from the constant 1 alone.
            int changed = ComposerKt.updateChangedFlags(1);
            ConversationComponentsKt.MessageTimestamp(
               this.symbol, this.modifier, this.format, this.pattern, this.textStyle, this.changedFlags, composer, changed
            );
            break;
         }
         default: {
            Composer composer = (Composer)composerObj;
            ((Integer)changedObj).getClass();
            int changed = ComposerKt.updateChangedFlags(1);
            ConversationComponentsKt.MessageTimestampOther(
               this.symbol, this.modifier, this.format, this.pattern, this.textStyle, this.changedFlags, composer, changed
            );
         }
      }

      return UnitValue.INSTANCE;
   }
}
