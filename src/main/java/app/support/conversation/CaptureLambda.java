/*
 * Holds the nine arguments of a MessageBody call and replays them when invoked with a Composer,
 * returning UnitValue.INSTANCE; the fields never change, so repeated invocations issue the same
 * call.
 */
package app.support.conversation;

import app.profile.Composer;
import app.profile.ComposerKt;

import typography.FontStyle;

import core.UnitValue;

import modifiers.Modifier2;

import functions.Action2;

public final class CaptureLambda implements Action2 {
   public final String label;
   public final int index;
   public final int count;
   public final FontStyle style;
   public final long durationNanos;
   public final long delayNanos;
   public final Modifier2 shape;
   public final boolean enabled;
   public final int changedFlags;

   public CaptureLambda(String label, int index, int count, FontStyle style, long durationNanos, long delayNanos, Modifier2 shape, boolean enabled, int changedFlags) {
      this.label = label;
      this.index = index;
      this.count = count;
      this.style = style;
      this.durationNanos = durationNanos;
      this.delayNanos = delayNanos;
      this.shape = shape;
      this.enabled = enabled;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerObj, Object changedObj) {
      Composer composer = (Composer)composerObj;
      ((Integer)changedObj).getClass();
      // The second argument must be a non-null Integer or the cast above throws. Bit 1 is set on
      // the stored flags before updateChangedFlags, e.g. 0 becomes 1 and 4 becomes 5.
      int changed = ComposerKt.updateChangedFlags(this.changedFlags | 1);
      ConversationComponentsKt.MessageBody(this.label, this.index, this.count, this.style, this.durationNanos, this.delayNanos, this.shape, this.enabled, composer, changed);
      return UnitValue.INSTANCE;
   }
}
