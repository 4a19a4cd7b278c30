/*
 * Builds a localized runtime label for a CartoonFile from its hours and minutes. Both branches run
 * the same logic. Zero minutes give the hours-only string; otherwise zero hours give the
 * minutes-only string; otherwise the combined string is used, with hours then minutes.
 */
package app.cartoon.ui;

import android.content.res.Resources;

import com.gartafen.dozabanesho.R;

import app.catalog.CartoonFile;

public final class CartoonDurationText implements kotlin.jvm.functions.Function0 {
    public final CartoonFile duration;
    public final Resources resources;
    // Selects which of the merged lambda bodies runs.
    public final int branch;

    public CartoonDurationText(CartoonFile cartoonFile, Resources resources, int branch) {
        this.branch = branch;
        // duration holds the whole CartoonFile, and its runtime getters are read again on each
        // invoke.
        this.duration = cartoonFile;
        this.resources = resources;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                {
                    // Minutes are tested before hours, so 0 h 0 min yields the hours string with
                    // "0". 2 h 0 min gives the hours string with "2", 0 h 45 min the minutes
                    // string with "45", and 1 h 30 min the combined string with "1" and "30".
                    boolean noMinutes = this.duration.getRuntimeMinutes() == 0;
                    CartoonFile cartoonFile = this.duration;
                    boolean noHours = cartoonFile.getRuntimeHours() == 0;
                    if (noMinutes) {
                        return this.resources.getString(R.string.cartoon_files_duration_value_hours, String.valueOf(this.duration.getRuntimeHours()));
                    }
                    if (noHours) {
                        return this.resources.getString(R.string.cartoon_files_duration_value_minutes, String.valueOf(this.duration.getRuntimeMinutes()));
                    }
                    return this.resources.getString(R.string.cartoon_files_duration_value, String.valueOf(this.duration.getRuntimeHours()), String.valueOf(this.duration.getRuntimeMinutes()));
                }
            default:
                {
                    boolean noMinutes = this.duration.getRuntimeMinutes() == 0;
                    CartoonFile cartoonFile = this.duration;
                    boolean noHours = cartoonFile.getRuntimeHours() == 0;
                    if (noMinutes) {
                        return this.resources.getString(R.string.cartoon_files_duration_value_hours, String.valueOf(this.duration.getRuntimeHours()));
                    }
                    if (noHours) {
                        return this.resources.getString(R.string.cartoon_files_duration_value_minutes, String.valueOf(this.duration.getRuntimeMinutes()));
                    }
                    return this.resources.getString(R.string.cartoon_files_duration_value, String.valueOf(this.duration.getRuntimeHours()), String.valueOf(this.duration.getRuntimeMinutes()));
                }
        }
    }
}
