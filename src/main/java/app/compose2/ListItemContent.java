/*
 * Lazy-list item callback that draws one card per index. Kind 0 reads an Age from the captured
 * list and shows AgeCard; any other kind reads a Language and shows CartoonCard. Each branch first
 * completes the changed flags for scope and index, then either draws or calls skipToGroupEnd. The
 * ThrowingInvoker click handler is kept in the composer between calls.
 */
package app.compose2;

import app.profile.ComposerImpl;

import f0.LazyItemScope;

import iw.Unit;

import java.util.List;

import app.ui3.ThrowingInvoker;

import app.catalog.Age;
import app.catalog.Language;

import xw.Function0;
import xw.Function1;
import xw.g_2;

public final class ListItemContent implements g_2 {

    public final Object items;

    public final int kind;

    public final Function1 content;

    /**
     * onAgeClick is stored as content and is used by both kinds, including the Language branch.
     */
    public ListItemContent(List items, Function1 onAgeClick, int kind) {
        this.kind = kind;
        this.items = items;
        content = onAgeClick;
    }

    @Override
    public Object e(Object scope, Object index, Object composer, Object changed) {

        switch (kind) {

            case 0 -> {


                LazyItemScope itemScope = (LazyItemScope) scope;

                int selectedIndex = ((Number) index).intValue();

                ComposerImpl composer2 = (ComposerImpl) composer;

                int flags = ((Number) changed).intValue();

                // When neither bit 2 nor bit 4 is set, the scope's state is recorded: 4 if changed
                // reports a change, otherwise 2, so an incoming 0 becomes 2 or 4.
                if ((flags & 6) == 0) {
                    flags |= composer2.changed(itemScope) ? 4 : 2;
                }

                // The same is done for the index in bits 16 and 32: with both scope and index
                // unchanged, an incoming 0 becomes 2 | 16 = 18.
                if ((flags & 48) == 0) {
                    flags |= composer2.changed(selectedIndex) ? 32 : 16;
                }

                // 147 keeps the values 1, 2, 16 and 128, and the test is false only when exactly
                // 2, 16 and 128 are set; an incoming 128 with nothing changed gives 146 and skips.
                if (composer2.R(flags & 1, (flags & 147) != 146)) {
                    Age age = (Age) ((List) items).get(selectedIndex);
                    composer2.a0(238991632);
                    // Using | rather than || makes both changed calls run on every pass.
                    boolean invalid = composer2.changed(content) | composer2.changed(age);
                    Object onClick = composer2.rememberedValue();
                    // A new ThrowingInvoker replaces the remembered one when content or the item
                    // differs, or when the stored value is e1.n_2.a; otherwise the earlier
                    // instance is passed to the card.
                    if (invalid || onClick == e1.n_2.a) {
                        onClick = new ThrowingInvoker(2, age, content);
                        composer2.updateRememberedValue(onClick);
                    }

                    HomeScreenKt.AgeCard(age, null, null, null, null, 0, (Function0) onClick, composer2, 0);
                    composer2.p(false);

                } else {
                    composer2.skipToGroupEnd();
                }

            }

            default -> {

                LazyItemScope itemScope = (LazyItemScope) scope;

                int selectedIndex = ((Number) index).intValue();

                ComposerImpl composer2 = (ComposerImpl) composer;

                int flags = ((Number) changed).intValue();

                if ((flags & 6) == 0) {
                    flags |= composer2.changed(itemScope) ? 4 : 2;
                }

                if ((flags & 48) == 0) {
                    flags |= composer2.changed(selectedIndex) ? 32 : 16;
                }

                if (composer2.R(flags & 1, (flags & 147) != 146)) {
                    Language language = (Language) ((List) items).get(selectedIndex);
                    composer2.a0(1024168804);
                    boolean invalid = (composer2.changed(content) | composer2.changed(language));
                    Object onClick = composer2.rememberedValue();
                    if (invalid || onClick == e1.n_2.a) {
                        onClick = new ThrowingInvoker(3, language, content);
                        composer2.updateRememberedValue(onClick);
                    }

                    HomeScreenKt.CartoonCard((Language) language, null, null, null, null, 0, (Function0) onClick, composer2, 0);
                    composer2.p(false);
                } else {
                    composer2.skipToGroupEnd();
                }

            }

        }

        return Unit.INSTANCE;

    }
}
