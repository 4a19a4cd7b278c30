/*
 * Captures thirteen arguments of an AttachmentPreview call and replays them with the Composer
 * passed to invoke, returning UnitValue.INSTANCE. There is no mode and no stored flag word; the
 * changed value always comes from the constant 1.
 */
package app.support.conversation;

import android.net.Uri;

import app.profile.Composer;
import app.profile.ComposerKt;

import layout.Layout;

import drawing.BorderStroke;

import text.TextStyle;

import core.UnitValue;

import modifiers.Modifier2;

import theme.ColorSet;
import theme.CornerShape;

import functions.Action2;

import background.BackgroundStyle;

public final class ImageLambda implements Action2 {
   public final Uri uri;
   public final Modifier2 modifier;
   public final CornerShape shape;
   public final ColorSet colors;
   public final Layout elevation;
   public final Layout border;
   public final BackgroundStyle contentPadding;
   public final long duration;
   public final BorderStroke brush;
   public final float alpha;
   public final long timeout;
   public final String contentDescription;
   public final TextStyle format;

   /**
    * Values are stored by position, not by parameter name: the sixth argument goes to border, the
    * seventh to contentPadding, the ninth to brush, the tenth to alpha, and the thirteenth to
    * format.
    */
   public ImageLambda(Uri uri, Modifier2 modifier, CornerShape shape, ColorSet colors, Layout elevation, Layout topBar, BackgroundStyle animationSpec, long durationMills, BorderStroke modifier2, float brush, long roundedRectShape, String color, TextStyle timeout, int alpha) {
      this.uri = uri;
      this.modifier = modifier;
      this.shape = shape;
      this.colors = colors;
      this.elevation = elevation;
      this.border = topBar;
      this.contentPadding = animationSpec;
      this.duration = durationMills;
      this.brush = modifier2;
      this.alpha = brush;
      this.timeout = roundedRectShape;
      this.contentDescription = color;
      this.format = timeout;
   }

   @Override
   public final Object invoke(Object composerObj, Object changedObj) {
      Composer composer = (Composer)composerObj;
      ((Integer)changedObj).getClass();
      // The cast above throws for a null or non-Integer second argument before any composable
      // runs, so a wrong caller gets an exception instead of a partial preview.
      int changed = ComposerKt.updateChangedFlags(1);
      ConversationComponentsKt.AttachmentPreview(this.uri, this.modifier, this.shape, this.colors, this.elevation, this.border, this.contentPadding, this.duration, this.brush, this.alpha, this.timeout, this.contentDescription, this.format, composer, changed);
      return UnitValue.INSTANCE;
   }
}
