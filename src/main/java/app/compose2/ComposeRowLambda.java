/*
 * Composable callback that redraws one of four HomeScreenKt rows over the captured list, modifier
 * and content function, chosen by kind: 0 gives AgeRow, 1 LanguageRow, 2 NewMoviesRow, and any
 * other value NewSeriesRow.
 */
package app.compose2;

import app.profile.ComposerImpl;

import iw.Unit;

import java.util.List;

import s1.Modifier;

import xw.Function1;
import xw.Function2;

public final class ComposeRowLambda implements Function2 {

    public final Modifier modifier;

    public final int kind;

    public final Object items;

    public final Function1 content;

    public final int changed;

    public ComposeRowLambda(List items, Modifier modifier, Function1 content, int changed, int kind) {
        this.kind = kind;
        this.items = items;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedInt) {
        // Both arguments are cast before use: a composer that is not a ComposerImpl, or a second
        // argument that is not an Integer, throws ClassCastException, and a null second argument
        // throws NullPointerException.
        var c = ((ComposerImpl) composer);
        ((Integer) changedInt).intValue();


        switch (kind) {
            case 0 -> {
                // Each branch feeds updateChangedFlags the captured changed value with bit 0 set,
                // so 4 becomes 5; the incoming flags are not used.
                final int flags = e1.j.updateChangedFlags(changed | 1);
                HomeScreenKt.AgeRow((List) items, modifier, content, c, flags);
            }

            case 1 -> {
                final int flags = e1.j.updateChangedFlags(changed | 1);
                HomeScreenKt.LanguageRow((List) items, modifier, content, c, flags);
            }

            case 2 -> {
                final int flags = e1.j.updateChangedFlags(changed | 1);
                HomeScreenKt.NewMoviesRow((List) items, modifier, content, c, flags);

            }

            default -> {
                final int flags = e1.j.updateChangedFlags(changed | 1);
                HomeScreenKt.NewSeriesRow((List) items, modifier, content, c, flags);
            }

        }

        return Unit.INSTANCE;

    }
}
