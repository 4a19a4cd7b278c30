/*
 * Serves as one reusable call holder for six different setting or list composables, chosen by a
 * caseIndex that each constructor fixes. The constructors store their arguments in shared slots:
 * $text and $separator are typed Object and hold a different type per case, while $filterChars,
 * $modifier, $first and $changed keep the same role everywhere. invoke delegates to invokeImpl,
 * which casts the slots back to the types the chosen case expects. It then passes them on with the
 * e1.s_2 from its first argument and e1.j.J($changed | 1).
 */
package app.cartoon.ui;

import java.util.List;

import be.ModelMappers;
import childprofile.AgeLimitPreference;
import childprofile.ChildHomeScreenPreference;
import d0.s1_2;
import app.state.CustomTextFieldState;
import app.helpers.AppUtils;
import app.event.UiText;
import app.catalog.Gender;
import app.util5.AgeLimitComposables;
import app.shared.AbstractEncoder;

public final class CartoonComposableCall implements xw.e_2 {
    public final int caseIndex;
    /**
     * Holds a String (case 0), an AgeLimitPreference (cases 1 and 2), a Gender (3), a
     * ChildHomeScreenPreference (4) or a List (5). The cast in invokeImpl must match what the
     * constructor stored.
     */
    public final Object $text;
    public final boolean $filterChars;
    /**
     * Holds a CustomTextFieldState (case 0), a UiText (cases 1, 3 and 4), an e3.g_2 (2) or an s1_2
     * (5).
     */
    public final Object $separator;
    public final s1.r $modifier;
    public final xw.c_2 $first;
    public final int $changed;

    public CartoonComposableCall(String str, boolean z, CustomTextFieldState customTextFieldState, s1.r modifier, xw.c_2 transform, int i) {
        this.caseIndex = 0;
        this.$text = str;
        this.$filterChars = z;
        this.$separator = customTextFieldState;
        this.$modifier = modifier;
        this.$first = transform;
        this.$changed = i;
    }

    private Object invokeImpl(Object obj, Object obj2) {
        e1.s_2 composer = (e1.s_2) obj;
        ((Integer) obj2).intValue();
        // The low bit is always set. A $changed of 6 reaches J as 6 | 1 = 7, and a $changed of 7
        // stays 7.
        int updateChangedFlags = e1.j.J(this.$changed | 1);
        switch (this.caseIndex) {
            case 0:
                CartoonComposables.CustomTextField((String) this.$text, this.$filterChars, (CustomTextFieldState) this.$separator, this.$modifier, this.$first, composer, updateChangedFlags);
                return iw.z_2.a;
            case 1:
                AgeLimitComposables.AgeLimitSetting(this.$filterChars, (AgeLimitPreference) this.$text, (UiText) this.$separator, this.$modifier, this.$first, composer, updateChangedFlags);
                return iw.z_2.a;
            case 2:
                AgeLimitComposables.AgeLimitItem(this.$filterChars, (AgeLimitPreference) this.$text, this.$modifier, (e3.g_2) this.$separator, this.$first, composer, updateChangedFlags);
                return iw.z_2.a;
            case 3:
                AbstractEncoder.GenderSetting(this.$filterChars, (Gender) this.$text, (UiText) this.$separator, this.$modifier, this.$first, composer, updateChangedFlags);
                return iw.z_2.a;
            case 4:
                ModelMappers.ChildHomeScreenSetting(this.$filterChars, (ChildHomeScreenPreference) this.$text, (UiText) this.$separator, this.$modifier, this.$first, composer, updateChangedFlags);
                return iw.z_2.a;
            default:
                AppUtils.SelectableList((List) this.$text, this.$filterChars, this.$modifier, (s1_2) this.$separator, this.$first, composer, updateChangedFlags);
                return iw.z_2.a;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return invokeImpl(obj, obj2);
    }

    public CartoonComposableCall(List list, boolean z, s1.r modifier, s1_2 padding, xw.c_2 transform, int i) {
        this.caseIndex = 5;
        this.$text = list;
        this.$filterChars = z;
        this.$modifier = modifier;
        this.$separator = padding;
        this.$first = transform;
        this.$changed = i;
    }

    public CartoonComposableCall(boolean z, AgeLimitPreference ageLimitPreference, s1.r modifier, e3.g_2 annotatedText, xw.c_2 transform, int i) {
        this.caseIndex = 2;
        this.$filterChars = z;
        this.$text = ageLimitPreference;
        this.$modifier = modifier;
        this.$separator = annotatedText;
        this.$first = transform;
        this.$changed = i;
    }

    /**
     * caseIndex comes from i2, so callers must pass 1, 3 or 4 together with an enum of the
     * matching type: AgeLimitPreference, Gender or ChildHomeScreenPreference. Passing 0 instead
     * makes invokeImpl cast the enum to String and throw ClassCastException.
     */
    public CartoonComposableCall(boolean z, Enum enumR, UiText uiText, s1.r modifier, xw.c_2 transform, int i, int i2) {
        this.caseIndex = i2;
        this.$filterChars = z;
        this.$text = enumR;
        this.$separator = uiText;
        this.$modifier = modifier;
        this.$first = transform;
        this.$changed = i;
    }
}
