/*
 * Builds, once at class load, an int table sized to the number of AppUsageLimit values, where slot
 * 0 holds 1 and every other slot stays 0.
 */
package app.childprofile2;

public abstract class AppUsageLimitSwitchMap {
    public static final int[] $SwitchMap$app$catalog$AppUsageLimit;

    static {
        int[] mapping = new int[app.catalog.AppUsageLimit.values().length];
        try {
            app.catalog.AppUsageLimitCompanion companion = app.catalog.AppUsageLimit.Companion;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$catalog$AppUsageLimit = mapping;
    }
}
