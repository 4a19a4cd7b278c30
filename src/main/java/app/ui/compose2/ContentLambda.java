/*
 * An Action2 callback that renders one of five composables, chosen by the variant fixed at
 * construction, and always returns Unit. Variants 0 to 3 pass the same five stored values to an
 * empty-state or title composable and cast content to TextStyle; any other variant draws an
 * icon-label button and casts content to BorderStroke.
 */
package app.ui.compose2;

import app.helpers2.AppChangelogMapper;
import app.helpers2.NotificationComposables;
import app.profile.Composer;
import app.profile.ComposerKt;
import app.ui.components3.DashboardComposablesKt;
import app.ui4.AppUtils;
import app.ui5.ComposeHelpers;

import base.UnitValue;

import border.BorderStroke;

import functions.Action2;

import modifiers.Modifier2;

import text.TextStyle;

public final class ContentLambda implements Action2 {
    // Selects which composable is rendered by invoke.
    public final int variant;
    public final Object content;
    public final String icon;
    public final Modifier2 popup;
    public final float color;
    public final int key;

    /**
     * Builds the button form: variant is fixed at 4, which invoke routes to its default branch, so
     * content holds a BorderStroke.
     */
    public ContentLambda(BorderStroke action, String id, Modifier2 data, float extra, int flags) {
        this.variant = 4;
        this.content = action;
        this.icon = id;
        this.popup = data;
        this.color = extra;
        this.key = flags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer target = (Composer) composer;
        switch (variant) {
            case 0: {
                // Cases 0 to 3 share one argument order, popup, key, color, icon, content, with
                // changed flags from updateChangedFlags(1).
                int flags = ComposerKt.updateChangedFlags(1);
                AppUtils.PurchaseHistoryEmptyState(this.popup, this.key, this.color, this.icon, (TextStyle) this.content, target, flags);
                break;
            }
            case 1: {
                int flags = ComposerKt.updateChangedFlags(1);
                NotificationComposables.EmptyNotificationsContent(this.popup, this.key, this.color, this.icon, (TextStyle) this.content, target, flags);
                break;
            }
            case 2: {
                int flags = ComposerKt.updateChangedFlags(1);
                AppChangelogMapper.ChangelogTitle(this.popup, this.key, this.color, this.icon, (TextStyle) this.content, target, flags);
                break;
            }
            case 3: {
                int flags = ComposerKt.updateChangedFlags(1);
                ComposeHelpers.FavoritesEmptyState(this.popup, this.key, this.color, this.icon, (TextStyle) this.content, target, flags);
                break;
            }
            default: {
                // Only the button branch folds the stored key into the flags, so a key of 6 gives
                // updateChangedFlags(7).
                int flags = ComposerKt.updateChangedFlags(this.key | 1);
                DashboardComposablesKt.IconLabelButton((BorderStroke) this.content, this.icon, this.popup, this.color, target, flags);
                break;
            }
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Callers must pass a variant from 0 to 3 here, since any other value reaches the button
     * branch and its BorderStroke cast.
     */
    public ContentLambda(Modifier2 checked, int value, float method, String selector, TextStyle candidate, int flags, int variant) {
        this.variant = variant;
        this.popup = checked;
        this.key = value;
        this.color = method;
        this.icon = selector;
        this.content = candidate;
    }
}
