/*
 * Replays a label row using one of two label kinds. The first constructor stores a String label
 * and sets caseIndex to 0, which makes invoke call ComposeComponents.labelRow. The second stores a
 * UiText and sets caseIndex to 1, which routes invoke to uiTextLabelRow. Both paths cast the first
 * argument to Composer, type-check the second as Integer, set bit 0 of extraFlagsA before updating
 * it, pass extraFlagsB unchanged and return UnitValue.UNIT.
 */
package app.ui.states;

import app.profile.Composer;
import app.profile.ComposerKt;
import app.event.UiText;
import app.coroutine.Action0;
import app.coroutine.Action2;
import app.core.UnitValue;
import styles.TextStyle;
import layout.Shape;
import modifier.Modifier2;

public final class SwitchableLambda implements Action2 {
    /**
     * Set only by the constructors: 0 for the String form and 1 for the UiText form.
     */
    public final int caseIndex;
    /**
     * Typed Object because it holds either a String or a UiText. caseIndex records which one, and
     * invoke casts to match.
     */
    public final Object label;
    public final Modifier2 modifier;
    public final Shape shape;
    public final int flags;
    public final float elevation;
    public final TextStyle style;
    public final String labelText;
    public final TextStyle textStyle;
    public final Action0 onClick;
    public final int extraFlagsA;
    public final int extraFlagsB;

    /**
     * Here labelText comes before style, whereas the UiText constructor takes style first. Both
     * store into the same fields, so callers must follow each constructor's own order.
     */
    public SwitchableLambda(Modifier2 modifier, Shape shape, int flags, float elevation, String labelText, TextStyle style, String label,
                                  TextStyle textStyle, Action0 onClick,
                                  int extraFlagsA, int extraFlagsB) {
        this.caseIndex = 0;
        this.modifier = modifier;
        this.shape = shape;
        this.flags = flags;
        this.elevation = elevation;
        this.labelText = labelText;
        this.style = style;
        this.label = label;
        this.textStyle = textStyle;
        this.onClick = onClick;
        this.extraFlagsA = extraFlagsA;
        this.extraFlagsB = extraFlagsB;
    }

    /**
     * Takes the UiText label first, so this overload is chosen whenever a UiText is passed instead
     * of a String.
     */
    public SwitchableLambda(UiText label, Modifier2 modifier, Shape shape, int flags, float elevation, TextStyle style, String labelText, TextStyle textStyle,
                                  Action0 onClick, int extraFlagsA, int extraFlagsB) {
        this.caseIndex = 1;
        this.label = label;
        this.modifier = modifier;
        this.shape = shape;
        this.flags = flags;
        this.elevation = elevation;
        this.style = style;
        this.labelText = labelText;
        this.textStyle = textStyle;
        this.onClick = onClick;
        this.extraFlagsA = extraFlagsA;
        this.extraFlagsB = extraFlagsB;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0: {
                String secondaryTextValue = (String) this.label;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Setting bit 0 before the update means a stored 0 becomes 1, and 4 becomes 5.
                int extraFlagsA = ComposerKt.updateChangedFlags(this.extraFlagsA | 1);
                ComposeComponents.labelRow(this.modifier, this.shape, this.flags, this.elevation, this.labelText, this.style, secondaryTextValue, this.textStyle, this.onClick, composer, extraFlagsA, this.extraFlagsB);
                break;
            }
            default: {
                // Reached only with caseIndex 1, which only the UiText constructor sets, so this
                // cast matches the stored object.
                UiText labelValue = (UiText) this.label;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int extraFlagsA = ComposerKt.updateChangedFlags(this.extraFlagsA | 1);
                // Same arguments as labelRow except that the UiText leads and style precedes
                // labelText.
                ComposeComponents.uiTextLabelRow(labelValue, modifier, shape, flags, elevation, style, labelText, textStyle, onClick, composer, extraFlagsA, this.extraFlagsB);
                break;
            }
        }
        return UnitValue.UNIT;
    }
}
