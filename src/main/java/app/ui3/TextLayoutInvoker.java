package app.ui3;

import components.CommonComponents;
import app.profile.j;
import app.profile.s_2;
import e3.v0_2;
import jz.a_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import s1.r;

/**
 * Composable wrapper that forwards its stored text and layout settings to
 * CommonComponents.LabeledText.
 */
public final class TextLayoutInvoker implements Function2 {
    public final String text;
    public final a_2 items;
    public final r modifier;
    public final v0_2 textStyle;
    public final int maxLines;
    public final int minLines;
    public final String secondaryText;
    public final v0_2 secondaryTextStyle;
    public final int overflow;

    /**
     * The changed argument is accepted but not stored. invoke always passes j.J(1).
     */
    public TextLayoutInvoker(String text, a_2 items, r modifier, v0_2 textStyle, int maxLines, int minLines, String secondaryText, v0_2 secondaryTextStyle, int overflow, int changed) {
        this.text = text;
        this.items = items;
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.secondaryText = secondaryText;
        this.secondaryTextStyle = secondaryTextStyle;
        this.overflow = overflow;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The second argument must be an Integer: a null value throws NullPointerException, and
        // another type throws ClassCastException.
        s_2 composer = (s_2) o;
        ((Integer) o1).getClass();
        int changed = j.J(1);
        CommonComponents.LabeledText(text, items, this.modifier, textStyle, maxLines, minLines, secondaryText, secondaryTextStyle, this.overflow, composer, changed);
        return Unit.INSTANCE;
    }
}
