/*
 * Holds the arguments for one of five dialog, sheet, menu or row composables and invokes the
 * matching one with a composer. Each constructor sets kind to a value from 0 to 4 and packs its
 * values into the shared title, padding, onDismiss and actions fields, whose types differ for each
 * kind. Invoke casts the values back from those same fields. Every branch requires $changed to be
 * a non-null Integer and passes a fixed literal through e1.j.J as the final argument.
 */
package app.ui;

import d0.s1_2;

import app.ui2.a5_2;
import app.ui2.o3_2;
import app.ui2.wa_2;

import e3.v0_2;

import java.util.List;

import app.controls.ControlsKt;
import app.event.UiText;
import app.lists.ListsKt;
import app.menus.MenusKt;
import app.sheets.SheetsKt;

public final class DialogLambda implements xw.e_2 {

    public final int kind;
    /**
     * Holds a String for kinds 0 and 3, an m1.e_2 for kind 1, a k8.k_2 for kind 2 and a List for
     * kind 4.
     */
    public final Object title;
    public final s1.r modifier;
    public final boolean visible;
    /**
     * Holds an s1_2 for kinds 0 and 1, a Boolean for kind 2, a v0_2 for kind 3 and a UiText for
     * kind 4.
     */
    public final Object padding;  // type depends on kind
    /**
     * Holds an xw.c_2 for kinds 0, 2, 3 and 4, and an o3_2 for kind 1.
     */
    public final Object onDismiss;
    /**
     * Holds an xw.a_2 for kinds 0 and 1, an a5_2 for kind 2, a wa_2 for kind 3 and a List for kind
     * 4.
     */
    public final Object actions;

    public DialogLambda(final String title, final boolean visible, final s1.r modifier, final s1_2 padding,
                        final xw.c_2 onDismiss, final xw.a_2 actions, final int flags) {
        this.kind = 0;
        this.title = title;
        this.visible = visible;
        this.modifier = modifier;
        this.padding = padding;
        this.onDismiss = onDismiss;
        this.actions = actions;
    }

    /** kind 4: visible as boolean first. */
    public DialogLambda(final boolean visible, final List title, final UiText padding,
                        final List actions, final s1.r modifier, final xw.c_2 onDismiss, final int flags) {
        this.kind = 4;
        this.visible = visible;
        this.title = title;
        this.padding = padding;
        this.actions = actions;
        this.modifier = modifier;
        this.onDismiss = onDismiss;
    }

    public DialogLambda(final m1.e_2 title, final xw.a_2 message, final s1.r modifier,
                        final boolean visible, final o3_2 onDismiss, final s1_2 padding, final int flags) {
        // The message parameter is stored in actions, and case 1 reads it back from there.
        this.kind = 1;
        this.title = title;
        this.actions = message;
        this.modifier = modifier;
        this.visible = visible;
        this.onDismiss = onDismiss;
        this.padding = padding;
    }

    public DialogLambda(final k8.k_2 title, final Boolean actions, final s1.r modifier,
                        final boolean visible, final a5_2 state, final xw.c_2 onDismiss, final int flags) {
        this.kind = 2;
        this.title = title;
        // The Boolean named actions goes into padding, and the a5_2 named state goes into actions.
        this.padding = actions;
        this.modifier = modifier;
        this.visible = visible;
        this.actions = state;
        this.onDismiss = onDismiss;
    }

    /** kind 3: visible as boolean first. */
    public DialogLambda(final boolean visible, final s1.r modifier, final String title,
                        final v0_2 padding, final wa_2 onDismiss, final xw.c_2 actions, final int flags) {
        this.kind = 3;
        this.visible = visible;
        this.modifier = modifier;
        this.title = title;
        this.padding = padding;
        // The wa_2 named onDismiss goes into actions and the xw.c_2 named actions goes into
        // onDismiss, which matches the casts in case 3.
        this.actions = onDismiss;
        this.onDismiss = actions;
    }

    @Override
    public final Object invoke(final Object composer, final Object $changed) {
        var composerLocal = (e1.s_2) composer;
        switch (kind) {
            case 0: {
                var title     = (String) this.title;
                var playbackState  = (s1_2) this.padding;
                // Local names in these branches do not follow the fields. Here, modifier is the
                // xw.c_2 from onDismiss, while this.modifier remains the s1.r.
                var modifier    = (xw.c_2) this.onDismiss;
                var actions      = (xw.a_2) this.actions;
                ((Integer) $changed).getClass();
                int maxLines = e1.j.J(1);
                ControlsKt.SettingRow(title, visible, this.modifier, playbackState, modifier, actions, composerLocal, maxLines);
                break;
            }

            case 1: {
                var actions      = (m1.e_2) this.title;
                var cursorBar      = (xw.a_2) this.actions;
                var modifier    = (o3_2) this.onDismiss;
                var playerObj = (s1_2) this.padding;
                ((Integer) $changed).getClass();
                // Case 1 passes 7 through e1.j.J, whereas cases 0, 2 and 4 pass 1.
                int align = e1.j.J(7);
                b1.l_2.a(actions, cursorBar, this.modifier, visible, modifier, playerObj, composerLocal, align);
                break;
            }
            case 2: {
                var loadingList      = (k8.k_2) title;
                var button   = (Boolean) padding;
                var modifier    = (a5_2) actions;
                var movieCard = (xw.c_2) this.onDismiss;
                ((Integer) $changed).getClass();
                int cardStyle = e1.j.J(1);
                SheetsKt.ItemsSheet(loadingList, button, this.modifier, visible, modifier, movieCard, composerLocal, cardStyle);
                break;
            }

            case 3: {
                var title     = (String) this.title;
                var used      = (v0_2) this.padding;
                var modifier   = (wa_2) this.actions;
                var movieCard   = (xw.c_2) this.onDismiss;
                ((Integer) $changed).getClass();
                // Case 3 passes 49 through e1.j.J and hands visible to LabeledMenu first.
                int modifier1 = e1.j.J(49);
                MenusKt.LabeledMenu(visible, this.modifier, title, used, modifier, movieCard, composerLocal, modifier1);
                break;
            }
            // Reached for kind 4 and for any kind outside 0 to 3.
            default: { // case 4: List title + UiText padding
                var collectionName = (List) this.title;
                var targetState      = (UiText) this.padding;
                var listActions    = (List) this.actions;
                var playbackState   = (xw.c_2) this.onDismiss;

                ((Integer) $changed).getClass();
                int seriesSeason = e1.j.J(1);
                ListsKt.ListDialog(visible, collectionName, targetState, listActions, this.modifier, playbackState, composerLocal, seriesSeason);
                break;
            }
        }
        return iw.z_2.a;
    }
}
