/*
 * Packs the arguments of one of two field composables and calls that composable on invoke. Kind 0
 * forwards to WidgetsKt.ColorCategoryField, passing the category, an extra s1_2 held in colors and
 * an xw.a_2 callback. Kind 1 forwards to FieldsKt.TextInputField, passing a String title, an
 * e2.b_2 border and an xw.c_2 callback. The title, colors and onDone fields are shared slots whose
 * types change with kind.
 */
package app.ui;

import d0.s1_2;

import e3.v0_2;

import app.fields.FieldsKt;
import app.catalog.ColorCategory;
import app.widgets.WidgetsKt;

public final class FieldLambda implements xw.e_2 {

    public final int            kind;
    public final Object         title;
    public final boolean        enabled;
    public final s1.r           modifier;
    public final z1.o0_2        shape;
    public final float          width;
    public final long           duration;
    public final s1_2           padding;
    /**
     * Holds an s1_2 for kind 0 and an e2.b_2 for kind 1.
     */
    public final Object         colors;
    /**
     * Kind 0 passes this value to ColorCategoryField as an argument. Kind 1 ORs it with 1 before
     * e1.j.J, so 6 becomes 7 and an odd value stays the same.
     */
    public final int            maxLines;
    public final v0_2           style;
    public final iw.e_2         onDone;

    public FieldLambda(final ColorCategory category, final boolean visible, final s1.r modifier, final z1.o0_2 shape,
                       final float nameLabelStyle, final long borderColor, final s1_2 borderWidth, final s1_2 enabledBorderColor,
                       final v0_2 flatSelectedColor, final int unfocusedLabelColor, final xw.a_2 maxLines, final int flags) {
        // Parameter names do not match their fields. nameLabelStyle fills width, borderColor fills
        // duration, borderWidth fills padding, enabledBorderColor fills colors, flatSelectedColor
        // fills style, unfocusedLabelColor fills maxLines and maxLines fills onDone.
        this.kind        = 0;
        this.title       = category;
        this.enabled     = visible;
        this.modifier    = modifier;
        this.shape       = shape;
        this.width       = nameLabelStyle;
        this.duration    = borderColor;
        this.padding     = borderWidth;
        this.colors      = enabledBorderColor;
        this.style       = flatSelectedColor;
        this.maxLines    = unfocusedLabelColor;
        this.onDone      = maxLines;
    }

    public FieldLambda(final boolean title, final s1.r modifier, final z1.o0_2 enabled, final s1_2 enabledBorderColor,
                       final String visible, final v0_2 buttonsVisible, final e2.b_2 flinging, final float cardStyle, final long alphabetIndexerNotActiveFontSize, final xw.c_2  alphabetIndexerSelectedFontSize, final int fontSize) {
        // Here title fills enabled, enabled fills shape, visible fills title, flinging fills
        // colors, cardStyle fills width, and fontSize fills maxLines.
        this.kind     = 1;
        this.enabled  = title;
        this.modifier = modifier;
        this.shape       = enabled;
        this.padding     = enabledBorderColor;
        this.title    = visible;
        this.style      = buttonsVisible;
        this.colors      = flinging;
        this.width       = cardStyle;
        this.duration    = alphabetIndexerNotActiveFontSize;
        this.onDone      = alphabetIndexerSelectedFontSize;
        this.maxLines    = fontSize;
    }

    @Override
    public final Object invoke(final Object composer, final Object $changed) {
        var composerLocal = (e1.s_2) composer;
        switch (kind) {
            case 0:
                var category = (ColorCategory) title;
                var onBack = (s1_2) colors;
                var onScroll  = (xw.a_2) onDone;
                ((Integer) $changed).getClass();
                int search = e1.j.J(1);
                WidgetsKt.ColorCategoryField(category, enabled, modifier, shape, width, duration, padding, onBack, style, maxLines, onScroll, composerLocal, search);
                break;
            // Every kind other than 0 takes this branch, so the cast of title to String relies on
            // kind being 1.
            default:
                var title     = (String) this.title;
                var border    = (e2.b_2) this.colors;
                var visibleItems = (xw.c_2) this.onDone;
                ((Integer) $changed).getClass();
                // The cast on the line above throws if $changed is null or not an Integer. The
                // stored maxLines, with bit 0 forced on, is what goes through e1.j.J.
                int packetNo = e1.j.J(maxLines | 1);
                FieldsKt.TextInputField(enabled, modifier, shape, padding, title, style, border, width, duration, visibleItems, composerLocal, packetNo);
                break;
        }
        return iw.z_2.a;
    }
}
