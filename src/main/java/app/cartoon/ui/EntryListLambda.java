/*
 * When composer.R allows it, emits one jb_2.b item per entry of a static list: fm.f_2.d in mode 0
 * and fo.b_2.d otherwise. When it does not, it calls composer.U. Each entry's click handler is an
 * au.n_2 built from $contentColor, $iconTint and the entry, and is kept across calls through
 * composer.O and composer.l0. Each item's content is a z9_2 wrapped by m1.j.c with a key that
 * depends on the mode. Every item receives $containerColor and $textColor.
 */
package app.cartoon.ui;

import app.ui2.jb_2;
import app.ui2.z9_2;

public final class EntryListLambda implements xw.e_2 {
    // 0 lists the fm.f_2 entries, any other value the fo.b_2 entries.
    public final int mode;
    /**
     * Compared with each entry's a field to decide which item is shown selected. Every entry whose
     * a equals it is marked selected.
     */
    public final int $state;
    public final jx.a0_2 $contentColor;
    public final i0.b_2 $iconTint;
    public final long $containerColor;
    public final long $textColor;
    public final int $avatarSize;
    public final e3.v0_2 $commentInfoStyle;

    public EntryListLambda(int state, jx.a0_2 contentColor, i0.b_2 iconTint, long containerColor, long textColor,
            int avatarSize, e3.v0_2 commentInfoStyle, int mode) {
        this.mode = mode;
        this.$state = state;
        this.$contentColor = contentColor;
        this.$iconTint = iconTint;
        this.$containerColor = containerColor;
        this.$textColor = textColor;
        this.$avatarSize = avatarSize;
        this.$commentInfoStyle = commentInfoStyle;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (mode) {
            case 0:
                {
                    e1.s_2 composer = (e1.s_2) composerObject;
                    int changed = (Integer) changedObject;
                    if (composer.R(changed & 1, (changed & 3) != 2)) {
                        // The static list is cast to an Iterable of the entry type, and its
                        // element order sets the order in which the items are emitted.
                        for (fm.f_2 option : (Iterable<fm.f_2>) fm.f_2.d) {
                            boolean selected = option.a == $state;
                            jx.a0_2 scope = this.$contentColor;
                            boolean scopeChanged = composer.h(scope);
                            i0.b_2 tint = this.$iconTint;
                            // The non-short-circuit | makes composer.h, composer.f and composer.d
                            // all run on every pass, even when an earlier one already returned
                            // true. The entry's ordinal is the per-entry input.
                            boolean invalid = scopeChanged | composer.f(tint) | composer.d(option.ordinal());
                            Object onClick = composer.O();
                            // Remember the click handler unless its inputs changed.
                            if (invalid || onClick == e1.n_2.a) {
                                // The trailing 9 (12 in the other branch) is passed to au.n_2 as
                                // is. Apart from the entry type, it is the only difference between
                                // the two handler constructions.
                                onClick = new au.n_2(scope, tint, option, 9);
                                composer.l0(onClick);
                            }
                            // The item gets null as the third argument, false as the fourth, and
                            // 24576 as the final flags value.
                            jb_2.b(selected, (xw.a_2) onClick, null, false,
                                    m1.j.c(-786313450, new z9_2(option, $avatarSize, this.$commentInfoStyle, 4),
                                            composer),
                                    $containerColor, $textColor, composer, 24576);
                        }
                    } else {
                        composer.U();
                    }
                    return iw.z_2.a;
                }
            default:
                {
                    e1.s_2 composer = (e1.s_2) composerObject;
                    int changed = (Integer) changedObject;
                    if (composer.R(changed & 1, (changed & 3) != 2)) {
                        // Same steps as mode 0 but over fo.b_2.d, with 12 for the handler, key
                        // 1300391980, and 6 for the content.
                        for (fo.b_2 option : (Iterable<fo.b_2>) fo.b_2.d) {
                            boolean selected = option.a == $state;
                            jx.a0_2 scope = this.$contentColor;
                            boolean scopeChanged = composer.h(scope);
                            i0.b_2 tint = this.$iconTint;
                            boolean invalid = scopeChanged | composer.f(tint) | composer.d(option.ordinal());
                            Object onClick = composer.O();
                            // Remember the click handler unless its inputs changed.
                            if (invalid || onClick == e1.n_2.a) {
                                onClick = new au.n_2(scope, tint, option, 12);
                                composer.l0(onClick);
                            }
                            jb_2.b(selected, (xw.a_2) onClick, null, false,
                                    m1.j.c(1300391980, new z9_2(option, $avatarSize, this.$commentInfoStyle, 6),
                                            composer),
                                    $containerColor, $textColor, composer, 24576);
                        }
                    } else {
                        composer.U();
                    }
                    return iw.z_2.a;
                }
        }
    }
}
