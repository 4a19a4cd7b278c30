/*
 * Repeats an Overlay call with the stored visibility, offset and content. The flags word always
 * comes from updateChangedFlags(1). The flags integer that invoke receives only has to be a
 * non-null Integer, otherwise the cast or getClass throws.
 */
package app.ui.states;

import app.core.UnitValue;
import app.functions.Action0;
import app.functions.Action2;
import app.profile.Composer;
import app.profile.ComposerKt;

public final class VisibilityLambda implements Action2 {
    public final boolean visible;
    public final long offset;
    public final Action0 content;

    public VisibilityLambda(boolean visible, long offset, Action0 content, int flags) {
        this.visible = visible;
        this.offset = offset;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) flagsObj).getClass();
        int updateChangedFlags = ComposerKt.updateChangedFlags(1);
        ComposeComponents.Overlay(this.visible, this.offset, this.content, composer, updateChangedFlags);
        return UnitValue.INSTANCE;
    }
}
