/*
 * Captures every argument of CartoonComposables.CartoonSelectField so the field can be drawn later
 * as a single callback taking a Composer. invoke casts its first argument to Composer, computes
 * flags from the constant 1 with ComposerKt.updateFlags, forwards the eleven stored values in
 * constructor order and returns UnitValue.INSTANCE. There is no mode, so every call renders the
 * same field.
 */
package app.cartoon.ui;

import app.profile.Composer;
import app.profile.ComposerKt;
import app.state.CustomTextFieldState;
import app.ui.list.ListItemColors;
import core.UnitValue;
import functions.Action2;
import functions.Transform;
import ui.foundation.SelectionState;
import ui.graphics.BackgroundStyle;
import ui.layout.PaddingValues;
import ui.modifier.Modifier2;
import ui.typography.TextStyle;

public final class ListItemLambda implements Action2 {
    public final boolean firstFlag;
    public final CustomTextFieldState state;
    public final Modifier2 modifier;
    public final boolean secondFlag;
    public final BackgroundStyle background;
    public final SelectionState selection;
    public final long longValue;
    public final PaddingValues padding;
    public final TextStyle style;
    public final ListItemColors colors;
    public final Transform transform;

    /**
     * The two boolean parameters sit first and fourth; swapping them still compiles but changes
     * which flag CartoonSelectField receives.
     */
    public ListItemLambda(boolean z, CustomTextFieldState customTextFieldState, Modifier2 modifier2, boolean z2, BackgroundStyle backgroundStyle, SelectionState selectionState, long j, PaddingValues paddingValues, TextStyle textStyle, ListItemColors listItemColors, Transform transform, int i) {
        this.firstFlag = z;
        this.state = customTextFieldState;
        this.modifier = modifier2;
        this.secondFlag = z2;
        this.background = backgroundStyle;
        this.selection = selectionState;
        this.longValue = j;
        this.padding = paddingValues;
        this.style = textStyle;
        this.colors = listItemColors;
        this.transform = transform;
    }

    /**
     * The second argument is never read, so callers may pass anything for it, including null.
     */
    @Override
    public final Object invoke(Object composer, Object i) {
        Composer l = (Composer) composer;
        int e2 = ComposerKt.updateFlags(1);
        CartoonComposables.CartoonSelectField(this.firstFlag, this.state, this.modifier, this.secondFlag, this.background, this.selection, this.longValue, this.padding, this.style, this.colors, this.transform, l, e2);
        return UnitValue.INSTANCE;
    }
}
