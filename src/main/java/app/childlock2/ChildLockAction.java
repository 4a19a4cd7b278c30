/*
 * Composable action that renders one of two components with the stored modifier and transform,
 * selected by kind when invoked with a Composer. The same class serves both call sites, so the
 * kind value fixed at construction decides which renderer runs on every invocation.
 */
package app.childlock2;

import app.clickable.ClickableContent;

import app.function.Action2;
import app.function.Transform;

import app.lang.UnitValue;

import app.modifier.Modifier2;

import app.profile.Composer;
import app.profile.ComposerKt;

import com.google.android.gms.internal.measurement.f5_2;

public final class ChildLockAction implements Action2 {
    public final int kind;
    public final Modifier2 modifier;
    public final Transform value;

    public ChildLockAction(Modifier2 modifier2, Transform transform, int i, int i2) {
        this.kind = i2;
        this.modifier = modifier2;
        this.value = transform;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Kind 0 renders through f5_2.d and every other value through ClickableContent.show; both
        // branches pass updateChangedFlags(1) as the change flags.
        switch (this.kind) {
            case 0:
                int iUpdateChangedFlags = ComposerKt.updateChangedFlags(1);
                f5_2.d(this.modifier, this.value, composer, iUpdateChangedFlags);
                break;
            default:
                int iUpdateChangedFlags2 = ComposerKt.updateChangedFlags(1);
                ClickableContent.show(this.modifier, this.value, composer, iUpdateChangedFlags2);
                break;
        }
        // The result is always UnitValue.INSTANCE, whichever branch ran.
        return UnitValue.INSTANCE;
    }
}
