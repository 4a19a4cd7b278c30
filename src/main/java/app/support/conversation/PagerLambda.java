/*
 * Replays a message-item composable for one SupportMessage with seven stored arguments, picking
 * the composable by mode: 0 renders FileMessageItem and any other value renders TextMessageItem.
 * Both branches derive the changed word the same way and return UnitValue.INSTANCE, so the two
 * item kinds differ only in the target function.
 */
package app.support.conversation;

import app.profile.Composer;
import app.profile.ComposerKt;

import layout.Layout;

import injection.Provider;

import core.UnitValue;

import modifiers.Modifier2;

import support.ticket.model.SupportMessage;

import functions.Action2;

import background.BackgroundStyle;

public final class PagerLambda implements Action2 {
   public final int mode;
   public final SupportMessage state;
   public final Provider provider;
   public final Modifier2 modifier;
   public final Layout fontFamily;
   public final BackgroundStyle shape;
   public final long duration;
   public final Layout border;
   public final int changedFlags;

   /**
    * mode is passed last but stored first; it is final, so one PagerLambda always renders the same
    * item kind.
    */
   public PagerLambda(SupportMessage state, Provider provider, Modifier2 modifier, Layout fontFamily, BackgroundStyle shape, long duration, Layout border, int changedFlags, int mode) {
      this.mode = mode;
      this.state = state;
      this.provider = provider;
      this.modifier = modifier;
      this.fontFamily = fontFamily;
      this.shape = shape;
      this.duration = duration;
      this.border = border;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerObj, Object changedObj) {
      switch (this.mode) {
         case 0: {
            Composer composer = (Composer)composerObj;
            ((Integer)changedObj).getClass();
            // Setting bit 1 turns a stored changedFlags of 4 into 5 before updateChangedFlags; the
            // cast above fails first if the second argument is not an Integer.
            int changed = ComposerKt.updateChangedFlags(this.changedFlags | 1);
            ConversationComponentsKt.FileMessageItem(this.state, this.provider, this.modifier, this.fontFamily, this.shape, this.duration, this.border, composer, changed);
            break;
         }
         default: {
            Composer composer = (Composer)composerObj;
            ((Integer)changedObj).getClass();
            int changed = ComposerKt.updateChangedFlags(this.changedFlags | 1);
            ConversationComponentsKt.TextMessageItem(this.state, this.provider, this.modifier, this.fontFamily, this.shape, this.duration, this.border, composer, changed);
         }
      }

      return UnitValue.INSTANCE;
   }
}
