/*
 * Turns a stored argument into display text through a Transform at draw time and shows it with
 * TextKt.Text, using a wrapped empty modifier, the stored style and intValue. Unlike the other
 * Action2 classes in this package, it reads its second invoke argument as an Integer and lets the
 * Composer decide whether to draw.
 */
package app.ui.states;

import app.profile.Composer;
import app.ui2.TextKt;
import core.UnitValue;
import functions.Action2;
import functions.Transform;
import ui.foundation.ClickableKt;
import ui.layout.Modifiers;
import ui.typography.TextStyle;

// Renders the text produced by the transform, or skips when nothing changed.
public final class LabeledComposable implements Action2 {
    public final int mode;
    public final Transform transform;
    public final Object argument;
    public final int intValue;
    public final TextStyle style;

    public LabeledComposable(Transform transform, Object obj, int i, TextStyle textStyle, int i2) {
        this.mode = i2;
        this.transform = transform;
        this.argument = obj;
        this.intValue = i;
        this.style = textStyle;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        switch (this.mode) {
            case 0:
                Composer l = (Composer) composer;
                // The Integer is unboxed, so a null argument throws; both tests come from its low
                // bits, e.g. 2 gives shouldRender(0, false) while 3 gives shouldRender(1, true).
                int p0 = (Integer) i;
                if (l.shouldRender(p0 & 1, (p0 & 3) != 2)) {
                    // The transform's result is cast to String, so a transform returning another
                    // type fails here; it is re-run on every rendering call rather than cached.
                    TextKt.Text((String) this.transform.invoke(this.argument), ClickableKt.wrap(Modifiers.EMPTY), 0L, null, 0L, null, null, 0L, null, 0L, 0, false, this.intValue, 0, this.style, l, 48, 0, 114684);
                } else {
                    l.skipRendering();
                }
                return UnitValue.INSTANCE;
            // Same body as mode 0; any non-zero mode takes this path, so mode never changes the
            // output.
            default:
                Composer l2 = (Composer) composer;
                int p02 = (Integer) i;
                if (l2.shouldRender(p02 & 1, (p02 & 3) != 2)) {
                    TextKt.Text((String) this.transform.invoke(this.argument), ClickableKt.wrap(Modifiers.EMPTY), 0L, null, 0L, null, null, 0L, null, 0L, 0, false, this.intValue, 0, this.style, l2, 48, 0, 114684);
                } else {
                    l2.skipRendering();
                }
                return UnitValue.INSTANCE;
        }
    }
}
