/*
 * Two-argument composable callback that renders one heading or subheading. The text, modifier,
 * options and style are fixed at construction, and kind names the screen whose text function draws
 * them.
 */
package app.tasks;

import d0.s1_2;

import app.about.AboutTexts;
import app.common.CommonTexts;
import app.detail.DetailTexts;
import app.history.HistoryTexts;
import app.home.HomeTexts;
import app.library.LibraryTexts;
import app.player.PlayerTexts;
import app.search.SearchTexts;
import app.settings.SettingsTexts;

import app.profile.j;
import app.profile.s_2;

import e3.v0_2;

import iw.z_2;

import s1.r;

import xw.e_2;

// Composable lambda; kind selects which text composable is rendered.
public final class StepInvoker implements e_2 {
    /**
     * Kind 0 is Home, 1 Detail, 2 and 3 Common, 4 Player, 5 Settings, 6 Search, 7 Library and 8
     * History. Any other value uses About.
     */
    public final int kind;
    public final String text;
    public final r modifier;
    public final s1_2 options;
    public final v0_2 style;

    /**
     * This constructor always sets kind to 8, so instances built through it render
     * HistoryTexts.Heading.
     */
    public StepInvoker(String text, r modifier, s1_2 options, v0_2 style, int changed) {
        this.kind = 8;
        this.text = text;
        this.modifier = modifier;
        this.options = options;
        this.style = style;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                s_2 composer = (s_2) obj;
                ((Integer) obj2).intValue();
                HomeTexts.Heading(j.J(1), this.options, composer, this.style, this.text, this.modifier);
                break;
            }
            case 1: {
                s_2 composer = (s_2) obj;
                ((Integer) obj2).intValue();
                DetailTexts.Heading(j.J(1), this.options, composer, this.style, this.text, this.modifier);
                break;
            }
            case 2: {
                s_2 composer = (s_2) obj;
                ((Integer) obj2).intValue();
                CommonTexts.Heading(j.J(1), this.options, composer, this.style, this.text, this.modifier);
                break;
            }
            case 3: {
                s_2 composer = (s_2) obj;
                ((Integer) obj2).intValue();
                // Kind 3 is the only branch that calls a Subheading and the only one that passes
                // j.J(7) instead of j.J(1).
                CommonTexts.Subheading(j.J(7), this.options, composer, this.style, this.text, this.modifier);
                break;
            }
            case 4: {
                s_2 composer = (s_2) obj;
                ((Integer) obj2).intValue();
                PlayerTexts.Heading(j.J(1), this.options, composer, this.style, this.text, this.modifier);
                break;
            }
            case 5: {
                s_2 composer = (s_2) obj;
                ((Integer) obj2).intValue();
                SettingsTexts.Heading(j.J(1), this.options, composer, this.style, this.text, this.modifier);
                break;
            }
            case 6: {
                s_2 composer = (s_2) obj;
                ((Integer) obj2).intValue();
                SearchTexts.Heading(j.J(1), this.options, composer, this.style, this.text, this.modifier);
                break;
            }
            case 7: {
                s_2 composer = (s_2) obj;
                ((Integer) obj2).intValue();
                LibraryTexts.Heading(j.J(1), this.options, composer, this.style, this.text, this.modifier);
                break;
            }
            case 8: {
                s_2 composer = (s_2) obj;
                ((Integer) obj2).intValue();
                HistoryTexts.Heading(j.J(1), this.options, composer, this.style, this.text, this.modifier);
                break;
            }
            default: {
                // Negative kinds and kinds from 9 up land here and draw the About heading.
                s_2 composer = (s_2) obj;
                ((Integer) obj2).intValue();
                AboutTexts.Heading(j.J(1), this.options, composer, this.style, this.text, this.modifier);
                break;
            }
        }
        return z_2.a;
    }

    /**
     * This constructor takes the kind explicitly, so any branch of invoke can be reached from
     * here.
     */
    public StepInvoker(r modifier, s1_2 options, String text, v0_2 style, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.options = options;
        this.text = text;
        this.style = style;
    }
}
