/*
 * Composable callback that calls HomeScreenKt.HomeLogo again with the modifier, alignment and flag
 * values captured at construction, and ignores the flag value it receives.
 */
package app.compose2;

import app.profile.ComposerImpl;

import e2.b_2;

import iw.Unit;

import s1.Modifier;

import xw.Function2;

public final class BoxAlignedContent
        implements Function2 {

    public final Modifier modifier;

    public final b_2 alignment;

    public final int changedSecond;

    public final int changed;

    public BoxAlignedContent(Modifier modifier, b_2 alignment, int changed, int changedSecond) {
        this.modifier = modifier;
        this.alignment = alignment;
        this.changed = changed;
        this.changedSecond = changedSecond;
    }

    @Override
    public Object invoke(Object composer, Object changed) {

        final var c = ((ComposerImpl) composer);

        int s = ((Integer) changed).intValue();

        // Bit 0 is forced on before updateChangedFlags, so changed = 6 is passed as 7 and changed
        // = 7 stays 7.
        final int flags = e1.j.updateChangedFlags(this.changed | 1);

        HomeScreenKt.HomeLogo(modifier, alignment, c, flags, changedSecond);

        return Unit.INSTANCE;
    }
}
