/*
 * Holds a font family and style, plus a typeface that is filled in separately.
 */
package app.render;

import android.graphics.Typeface;

public final class FontSpec {
    public final String family;
    public final String style;
    /**
     * Not set by the constructor, so it stays null until assigned.
     */
    public Typeface typeface;

    // the name argument is not stored
    public FontSpec(String family, String name, String style) {
        this.family = family;
        this.style = style;
    }
}
