/*
 * Renders an action bar whose button actions and title come from the values captured at
 * construction. The composer calls invoke with itself and a flags integer. When the group has to
 * run, invoke takes a ButtonActionsLambda from the composer's slot table and builds a new one only
 * when the enabled flag or one of the three actions changed. It then hands that lambda, with a
 * TitleContentLambda built from the title fields, to ActionBar. When the group may be skipped,
 * invoke jumps to the group end instead.
 */
package app.ui.states;

import app.core.UnitValue;
import app.fonts.FontStyle;
import app.functions.Action0;
import app.functions.Action2;
import app.lambdas.ComposableLambdas;
import app.profile.Composer;
import app.profile.ComposerCompanion;
import app.ui2.ActionBarKt;
import app.ui2.ButtonActionsLambda;

public final class CardContentLambda implements Action2 {
    public final boolean enabled;
    public final Action0 firstAction;
    public final Action0 secondAction;
    public final Action0 thirdAction;
    public final String title;
    public final long titleSpacing;
    public final FontStyle textStyle;
    public final long elevation;

    public CardContentLambda(boolean enabled, Action0 firstAction, Action0 secondAction, Action0 thirdAction, String title, long titleSpacing, FontStyle textStyle, long elevation) {
        this.enabled = enabled;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.title = title;
        this.titleSpacing = titleSpacing;
        this.textStyle = textStyle;
        this.elevation = elevation;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        int intValue = (Integer) flagsObj;
        // Passes bit 0 of the flags and whether the two low bits differ from 2. For example, flags
        // 2 gives (0, false) and flags 3 gives (1, true). A false result from shouldExecute leads
        // to skipToGroupEnd.
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            // The non-short-circuit | makes every changed call run, so all four values are checked
            // and recorded on every pass, even after one has already reported a change.
            boolean changed = composer.changed(this.enabled) | composer.changed(this.firstAction) | composer.changed(this.secondAction) | composer.changed(this.thirdAction);
            Object buttonActionsLambda = composer.nextSlot();
            // ComposerCompanion.INSTANCE is what nextSlot returns for an empty slot, so the first
            // composition always builds and stores the lambda, and later passes reuse it until a
            // key changes.
            if (changed || buttonActionsLambda == ComposerCompanion.INSTANCE) {
                buttonActionsLambda = new ButtonActionsLambda(this.enabled, this.firstAction, this.secondAction, this.thirdAction);
                composer.updateValue(buttonActionsLambda);
            }
            ActionBarKt.ActionBar((Action0) buttonActionsLambda, null, false, null, null, null, ComposableLambdas.composableLambda(426662379, new TitleContentLambda(this.title, this.titleSpacing, this.textStyle, this.elevation), composer), composer, 805306368, 510);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
