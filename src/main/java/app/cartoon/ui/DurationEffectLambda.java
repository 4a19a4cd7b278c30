/*
 * When invoke gets a composer and an Integer flags value, it calls b1.s_2.e with the stored
 * duration, or else calls composer.U. All three mode branches run identical code; default covers
 * any mode other than 0 and 1.
 */
package app.cartoon.ui;

public final class DurationEffectLambda implements xw.e_2 {
    public final int mode;
    public final long $visibleDurationMillis;

    public DurationEffectLambda(long visibleDurationMillis, int mode) {
        this.mode = mode;
        this.$visibleDurationMillis = visibleDurationMillis;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (mode) {
            case 0:
                {
                    e1.s_2 composer = (e1.s_2) composerObject;
                    // changedObject must be an Integer: any other type makes the cast throw
                    // ClassCastException, and null makes the unboxing throw NullPointerException.
                    int changed = (Integer) changedObject;
                    // The test passes bit 0 of changed, plus whether the low two bits differ from
                    // 2. So changed 2 gives (0, false), changed 3 gives (1, true) and changed 0
                    // gives (0, true). A false result from composer.R takes the else branch.
                    if (composer.R(changed & 1, (changed & 3) != 2)) {
                        // Only the third argument comes from this object; null, 0.0F, 0 and 3 are
                        // fixed.
                        b1.s_2.e(null, 0.0F, $visibleDurationMillis, composer, 0, 3);
                    } else {
                        composer.U();
                    }
                    return iw.z_2.a;
                }
            case 1:
                {
                    e1.s_2 composer = (e1.s_2) composerObject;
                    int changed = (Integer) changedObject;
                    if (composer.R(changed & 1, (changed & 3) != 2)) {
                        b1.s_2.e(null, 0.0F, $visibleDurationMillis, composer, 0, 3);
                    } else {
                        composer.U();
                    }
                    return iw.z_2.a;
                }
            default:
                {
                    e1.s_2 composer = (e1.s_2) composerObject;
                    int changed = (Integer) changedObject;
                    if (composer.R(changed & 1, (changed & 3) != 2)) {
                        b1.s_2.e(null, 0.0F, $visibleDurationMillis, composer, 0, 3);
                    } else {
                        composer.U();
                    }
                    return iw.z_2.a;
                }
        }
    }
}
