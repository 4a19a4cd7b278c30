/*
 * Fills a static int table at class load, one slot per AppUsageLimit value: slot 0 is set to 1 and
 * all remaining slots keep 0.
 */
package app.childprofile2;

public abstract class AppUsageLimitWhenMapping {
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
