/*
 * Pairs a text label with a float scale value; both are fixed at construction.
 */
package app.render;

public final class ValueEntry {
    public final String label;
    public final float scale;

    public ValueEntry(String label, float scale) {
        this.label = label;
        this.scale = scale;
    }
}
