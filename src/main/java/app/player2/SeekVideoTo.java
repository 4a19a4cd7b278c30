/*
 * Carries a seek target as a float progress value, with value equality, a matching hash and a
 * readable toString.
 */
package app.player2;

public final class SeekVideoTo implements PlayerAction {
    public final float progressValue;

    public SeekVideoTo(float progressValue) {
        this.progressValue = progressValue;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SeekVideoTo)) {
            return false;
        }
        SeekVideoTo that = (SeekVideoTo) obj;
        // Float.compare makes NaN equal NaN and keeps 0.0f apart from -0.0f, which matches
        // floatToIntBits in hashCode.
        return Float.compare(this.progressValue, that.progressValue) == 0;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(this.progressValue);
    }

    @Override
    public String toString() {
        return "SeekVideoTo(progressValue=" + this.progressValue + ")";
    }
}
