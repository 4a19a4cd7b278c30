/*
 * Captures one SearchFieldBar call for later replay. invoke casts its first argument to e1.s_2,
 * unboxes the second as an Integer and computes flags with e1.j.updateChangedFlags(1). It then
 * forwards the stored fields in order and returns Unit.INSTANCE.
 */
package app.filters;

public final class TextStyleLambda implements xw.Function2 {
    public final String colors;
    public final s1.r shape;
    public final d0.s1_2 colorScheme;
    public final e3.v0_2 elevation;
    public final int size;
    public final e2.b_2 padding;
    public final String spacing;
    public final float iconSize;
    public final z1.o0_2 onClick;
    public final float enabled;
    public final xw.Function0 transform;

    /**
     * The first four parameters keep matching names; from sizeValue on, each fills the field named
     * one position earlier. sizeValue fills size, size fills padding, padding fills spacing, and
     * so on until enabled fills transform.
     */
    public TextStyleLambda(String colors, s1.r shape, d0.s1_2 colorScheme, e3.v0_2 elevation, int sizeValue, e2.b_2 size, String padding, float spacing, z1.o0_2 iconSize, float onClick, xw.Function0 enabled, int changed) {
        this.colors = colors;
        this.shape = shape;
        this.colorScheme = colorScheme;
        this.elevation = elevation;
        this.size = sizeValue;
        this.padding = size;
        this.spacing = padding;
        this.iconSize = spacing;
        this.onClick = iconSize;
        this.enabled = onClick;
        this.transform = enabled;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        e1.s_2 composer = (e1.s_2)composerObject;
        ((java.lang.Integer)changedObject).intValue();
        int updatedFlags = e1.j.updateChangedFlags(1);
        app.sync.ComposeScreensKt.SearchFieldBar(this.colors, this.shape, this.colorScheme, this.elevation, this.size, this.padding, this.spacing, this.iconSize, this.onClick, this.enabled, this.transform, composer, updatedFlags);
        return iw.Unit.INSTANCE;
    }
}
