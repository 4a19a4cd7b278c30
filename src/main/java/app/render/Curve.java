/*
 * One curve segment as a vertex and two control points, with a text form for logging.
 */
package app.render;

import android.graphics.PointF;

public final class Curve {
    public final PointF control1;
    public final PointF control2;
    public final PointF vertex;

    public Curve() {
        // Three new PointF objects, each starting at 0,0.
        this(new PointF(), new PointF(), new PointF());
    }

    /**
     * The constructor keeps the given PointF references, so later changes to those points also
     * change this curve.
     */
    public Curve(PointF point, PointF point2, PointF point3) {
        this.control1 = point;
        this.control2 = point2;
        this.vertex = point3;
    }

    public final String toString() {
        // The vertex is printed first, then both controls, to two decimals; String.format uses the
        // default locale, so the decimal separator can differ.
        return String.format("v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f", Float.valueOf(this.vertex.x), Float.valueOf(this.vertex.y), Float.valueOf(this.control1.x), Float.valueOf(this.control1.y), Float.valueOf(this.control2.x), Float.valueOf(this.control2.y));
    }
}
