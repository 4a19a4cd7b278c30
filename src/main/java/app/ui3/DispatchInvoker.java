/*
 * Deferred call to one of four checkable UI functions, chosen by kind and run when invoked with a
 * composer and an Integer. primaryArg and secondaryArg are Object because kinds 0 to 2 store a
 * String label and a v0_2 style while kind 3 stores an s1.e_2 and an m1.e_2. The two dedicated
 * constructors fix kinds 1 and 3; the general one takes kind as given. Every call returns Unit.
 */
package app.ui3;

import components.CommonComponents;
import controls.ControlComponents;
import app.profile.j;
import app.profile.s_2;
import e3.v0_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import s1.r;
import widgets.WidgetComponents;

public final class DispatchInvoker implements Function2 {
    public final int kind;
    public final Object primaryArg;
    public final boolean checked;
    public final r modifier;
    public final Object secondaryArg;
    public final int flags;
    public final int options;

    /**
     * Callers must pair kind with matching argument types: a label-and-style instance given kind 3
     * fails with ClassCastException when invoked.
     */
    public DispatchInvoker(String label, boolean checked, r modifier, v0_2 style, int flags, int options, int defaults, int kind) {
        this.kind = kind;
        primaryArg = label;
        this.checked = checked;
        this.modifier = modifier;
        secondaryArg = style;
        this.flags = flags;
        this.options = options;
    }

    /**
     * o1 must be a non-null Integer; the getClass call on it throws before any component runs
     * otherwise.
     */
    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0:
                {
                    String label = (String) this.primaryArg;
                    v0_2 style = (v0_2) this.secondaryArg;
                    s_2 composer = (s_2) o;
                    ((Integer) o1).getClass();
                    int changed = j.J(1);
                    CommonComponents.CheckableText(label, checked, this.modifier, style, flags, options, composer, changed);
                    break;
                }
            case 1:
                {
                    String label = (String) this.primaryArg;
                    v0_2 style = (v0_2) this.secondaryArg;
                    s_2 composer = (s_2) o;
                    ((Integer) o1).getClass();
                    // Kind 1 derives the value passed to j.J from options with the low bit forced
                    // on, e.g. options 6 gives 7, while kinds 0 and 2 always pass 1.
                    int changed = j.J(options | 1);
                    ControlComponents.CheckableRow(checked, this.modifier, label, style, flags, composer, changed);
                    break;
                }
            case 2:
                {
                    String label = (String) this.primaryArg;
                    v0_2 style = (v0_2) this.secondaryArg;
                    s_2 composer = (s_2) o;
                    ((Integer) o1).getClass();
                    int changed = j.J(1);
                    WidgetComponents.CheckableLabel(label, checked, this.modifier, style, flags, options, composer, changed);
                    break;
                }
            default:
                {
                    s1.e_2 alignment = (s1.e_2) this.primaryArg;
                    m1.e_2 content = (m1.e_2) this.secondaryArg;
                    s_2 composer = (s_2) o;
                    ((Integer) o1).getClass();
                    // Kind 3 builds its j.J argument from flags instead, e.g. flags 4 gives 5, and
                    // passes options through as the last argument.
                    int changed = j.J(flags | 1);
                    d0.e_2.a(this.modifier, alignment, checked, content, composer, changed, options);
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    /**
     * Fixes kind at 3, so invoke takes the d0.e_2.a branch.
     */
    public DispatchInvoker(r modifier, s1.e_2 alignment, boolean checked, m1.e_2 content, int flags, int options) {
        kind = 3;
        this.modifier = modifier;
        this.primaryArg = alignment;
        this.checked = checked;
        this.secondaryArg = content;
        this.flags = flags;
        this.options = options;
    }

    public DispatchInvoker(boolean checked, r modifier, String label, v0_2 style, int flags, int options) {
        kind = 1;
        this.checked = checked;
        this.modifier = modifier;
        this.primaryArg = label;
        this.secondaryArg = style;
        this.flags = flags;
        this.options = options;
    }
}
