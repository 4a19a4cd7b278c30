/*
 * Captures one DefaultChildIcon call together with its changed bits, so invoke can repeat the call
 * with a composer supplied later and return Unit.INSTANCE.
 */
package app.childprofile2;

public final class TextFieldLambda implements xw.Function2 {
    public final boolean colors;
    public final s1.r shape;
    public final d0.s1_2 colorScheme;
    public final float elevation;
    public final e2.b_2 size;
    public final int padding;

    public TextFieldLambda(boolean colors, s1.r shape, d0.s1_2 colorScheme, float elevation, e2.b_2 size, int changed) {
        this.colors = colors;
        this.shape = shape;
        this.colorScheme = colorScheme;
        this.elevation = elevation;
        this.size = size;
        // changed is kept in the field padding because invoke folds it into the flags.
        this.padding = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        e1.s_2 composer = (e1.s_2)composerObject;
        ((java.lang.Integer)changedObject).intValue();
        // The low bit is forced on before the update: a stored changed of 6 becomes 7, and 7 stays
        // 7.
        int updatedFlags = e1.j.updateChangedFlags(this.padding | 1);
        app.ui.components2.ScreenComponentsKt.DefaultChildIcon(this.colors, this.shape, this.colorScheme, this.elevation, this.size, composer, updatedFlags);
        return iw.Unit.INSTANCE;
    }
}
