/*
 * Kinds 0, 1 and 2 each use their own group key, and every other kind shares the default key.
 * Callers can thus register distinct empty groups, while all paths return the same colors object.
 */
package app.dashboard.ui;

import app.profile.Composer;

import layout.ContentColors;

/**
 * Composable lambda that opens and closes a replace group keyed by {@code kind}
 * and returns the captured {@link ContentColors}.
 */
public final class PlaceholderContent implements functions.Action2 {

    public final ContentColors colors;
    public final int kind;

    public PlaceholderContent(final ContentColors colors, final int kind) {
        this.kind = kind;
        this.colors = colors;
    }

    @Override
    public final Object invoke(final Object value, final Object value2) {
        switch (this.kind) {
            default:
                Composer composer = (Composer) value;
                ((Integer) value2).intValue();
                composer.startReplaceGroup(1355496965);
                // The group is closed right after it opens, so it marks a position in the
                // composition but holds no content.
                composer.end(false);
                return colors;
            case 0:
                Composer composer2 = (Composer) value;
                ((Integer) value2).intValue();
                composer2.startReplaceGroup(-1036726350);
                composer2.end(false);
                return colors;
            case 1:
                Composer composer3 = (Composer) value;
                ((Integer) value2).intValue();
                composer3.startReplaceGroup(2011569481);
                composer3.end(false);
                return colors;
            case 2:
                Composer composer4 = (Composer) value;
                ((Integer) value2).intValue();
                composer4.startReplaceGroup(-1456592981);
                composer4.end(false);
                return colors;
        }
    }
}
