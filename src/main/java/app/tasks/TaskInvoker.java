/*
 * Two-argument composable callback that renders one list entry from a title, a subtitle, three
 * integers, a modifier and options. kind picks which screen's Entry function draws it. All values
 * are final and set once by the constructor.
 */
package app.tasks;

import d0.s1_2;

import app.about.AboutEntries;
import app.category.CategoryTexts;
import app.common.CommonTexts;
import app.player.PlayerEntries;
import app.profile.ProfileTexts;
import app.settings.SettingsTexts;

import app.profile.j;
import app.profile.s_2;

import iw.z_2;

import s1.r;

import xw.e_2;

// Composable lambda; kind selects which entry composable is rendered.
public final class TaskInvoker implements e_2 {
    /**
     * Kind 0 is Profile, 1 Settings, 2 Category, 3 Player and 4 Common. Any other value uses
     * About.
     */
    public final int kind;
    public final String title;
    public final r modifier;
    public final s1_2 options;
    public final int index;
    public final int count;
    public final int limit;
    public final String subtitle;

    public TaskInvoker(String title, r modifier, s1_2 options, int index, int count, int limit, String subtitle, int changed, int kind) {
        this.kind = kind;
        this.title = title;
        this.modifier = modifier;
        this.options = options;
        this.index = index;
        this.count = count;
        this.limit = limit;
        this.subtitle = subtitle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                s_2 composer = (s_2) obj;
                ((Integer) obj2).intValue();
                // Every branch computes the same j.J(1) value, so only the target Entry function
                // differs between kinds.
                int flags = j.J(1);
                ProfileTexts.Entry(this.title, this.modifier, this.options, this.index, this.count, this.limit, this.subtitle, composer, flags);
                break;
            }
            case 1: {
                s_2 composer = (s_2) obj;
                ((Integer) obj2).intValue();
                int flags = j.J(1);
                SettingsTexts.Entry(this.title, this.modifier, this.options, this.index, this.count, this.limit, this.subtitle, composer, flags);
                break;
            }
            case 2: {
                s_2 composer = (s_2) obj;
                ((Integer) obj2).intValue();
                int flags = j.J(1);
                CategoryTexts.Entry(this.title, this.modifier, this.options, this.index, this.count, this.limit, this.subtitle, composer, flags);
                break;
            }
            case 3: {
                s_2 composer = (s_2) obj;
                ((Integer) obj2).intValue();
                int flags = j.J(1);
                PlayerEntries.Entry(this.title, this.modifier, this.options, this.index, this.count, this.limit, this.subtitle, composer, flags);
                break;
            }
            case 4: {
                s_2 composer = (s_2) obj;
                ((Integer) obj2).intValue();
                int flags = j.J(1);
                CommonTexts.Entry(this.title, this.modifier, this.options, this.index, this.count, this.limit, this.subtitle, composer, flags);
                break;
            }
            default: {
                // Negative kinds and kinds from 5 up draw the About entry.
                s_2 composer = (s_2) obj;
                ((Integer) obj2).intValue();
                int flags = j.J(1);
                AboutEntries.Entry(this.title, this.modifier, this.options, this.index, this.count, this.limit, this.subtitle, composer, flags);
                break;
            }
        }
        return z_2.a;
    }
}
