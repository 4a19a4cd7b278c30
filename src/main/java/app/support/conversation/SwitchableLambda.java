/*
 * One class serves two composables, and the constructor used decides which. The first constructor
 * sets mode 0 and later routes to AttachmentActions; the second sets mode 1 and routes to
 * ChildLockScreens.ExpandCollapseIcon. Because the two calls need different types in two slots,
 * content and description are typed Object and cast back in invoke to the types that constructor
 * accepted.
 */
package app.support.conversation;

import app.profile.Composer;
import app.profile.ComposerKt;

import app.ui.components.ChildLockScreens;

import drawing.BorderStroke;

import core.UnitValue;

import modifiers.Modifier2;

import functions.Action2;
import functions.Transform;

import background.BackgroundStyle;

public final class SwitchableLambda implements Action2 {
   public final int mode;
   public final boolean flag;
   public final Modifier2 modifier;
   public final float weight;
   public final BorderStroke brush;
   /**
    * Holds a BackgroundStyle in mode 0 and a BorderStroke in mode 1.
    */
   public final Object content;
   public final String text;
   /**
    * Holds a Transform in mode 0 and a String in mode 1.
    */
   public final Object description;
   public final float elevation;
   public final long timeoutMillis;
   public final int changedFlags;

   /**
    * The BackgroundStyle goes into content and onClick into description; these slots must match
    * the casts in the mode 0 branch.
    */
   public SwitchableLambda(boolean selected, Modifier2 modifier, float verticalBias, BackgroundStyle backgroundStyle, BorderStroke brush, String label, float elevation, long animationDuration, Transform onClick, int changedFlags) {
      this.mode = 0;
      this.flag = selected;
      this.modifier = modifier;
      this.weight = verticalBias;
      this.content = backgroundStyle;
      this.brush = brush;
      this.text = label;
      this.elevation = elevation;
      this.timeoutMillis = animationDuration;
      this.description = onClick;
      this.changedFlags = changedFlags;
   }

   /**
    * Here content takes the second BorderStroke and description the String, matching the casts in
    * the default branch.
    */
   public SwitchableLambda(boolean expanded, Modifier2 modifier, float fraction, BorderStroke brush, BorderStroke content, String text, String description, float elevation, long timeoutMillis, int changedFlags) {
      this.mode = 1;
      this.flag = expanded;
      this.modifier = modifier;
      this.weight = fraction;
      this.brush = brush;
      this.content = content;
      this.text = text;
      this.description = description;
      this.elevation = elevation;
      this.timeoutMillis = timeoutMillis;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerObj, Object changedObj) {
      switch (this.mode) {
         case 0: {
            // These casts succeed because each constructor sets mode together with the matching
            // slot types.
            BackgroundStyle content = (BackgroundStyle)this.content;
            Transform description = (Transform)this.description;
            Composer composer = (Composer)composerObj;
            ((Integer)changedObj).getClass();
            int changed = ComposerKt.updateChangedFlags(this.changedFlags | 1);
            ConversationComponentsKt.AttachmentActions(this.flag, this.modifier, this.weight, content, this.brush, this.text, this.elevation, this.timeoutMillis, description, composer, changed);
            break;
         }
         default: {
            BorderStroke content = (BorderStroke)this.content;
            String description = (String)this.description;
            Composer composer = (Composer)composerObj;
            ((Integer)changedObj).getClass();
            // Both branches set bit 1 the same way, e.g. stored flags of 8 become 9.
            int changed = ComposerKt.updateChangedFlags(this.changedFlags | 1);
            ChildLockScreens.ExpandCollapseIcon(this.flag, this.modifier, this.weight, this.brush, content, this.text, description, this.elevation, this.timeoutMillis, composer, changed);
         }
      }

      return UnitValue.INSTANCE;
   }
}
