/*
 * Callback that draws one purchase history row from stored values: source 0 renders a purchase
 * history item with a DateChecker, source 1 a duration row with a String title.
 */
package app.ui.compose2;

import app.profile.Composer;
import app.profile.ComposerKt;
import app.ui4.AppUtilsKt;

import base.UnitValue;

import dates.DateChecker;

import functions.Action2;

import modifiers.Modifier2;

import text.TextStyle;

public final class TitleLambda implements Action2 {
    public final String input;
    public final Modifier2 payload;
    public final String header;
    public final String note;
    public final int token;
    public final TextStyle footer;
    public final int start;
    public final Object body;
    public final TextStyle log;
    public final int event;
    public final int source;

    @Override
    public Object invoke(Object composer, Object second) {
        Composer target = (Composer) composer;
        // The branches order the stored values differently: the item call puts body second and
        // note eighth, while the duration row puts header second, note fourth and body eighth.
        if (source == 0) {
            int flags = ComposerKt.updateChangedFlags(1);
            DateChecker field = (DateChecker) body;
            AppUtilsKt.PurchaseHistoryItem(input, field, payload, header, footer, token, start, note, log, event, target, flags);
        } else {
            int flags = ComposerKt.updateChangedFlags(1);
            String title = (String) body;
            AppUtilsKt.PurchaseHistoryDurationRow(input, header, payload, note, footer, token, start, title, log, event, target, flags);
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Fixes source at 0 and stores the DateChecker in body; the parameter type goes to token,
     * token to start, and start to note.
     */
    public TitleLambda(String value, DateChecker payload, Modifier2 policy, String header, TextStyle footer, int type, int token, String start, TextStyle modifier, int log, int source) {
        this.source = 0;
        this.input = value;
        this.body = payload;
        this.payload = policy;
        this.header = header;
        this.footer = footer;
        this.token = type;
        this.start = token;
        this.note = start;
        this.log = modifier;
        this.event = log;
    }


    /**
     * Fixes source at 1 and stores target in body as the title; the String parameter named source
     * goes to note, not to the source field.
     */
    public TitleLambda(String text, String extra, Modifier2 input, String source, TextStyle level, int value, int offset, String target, TextStyle ignore, int padding, int changed) {
        this.source = 1;
        this.input = text;
        this.header = extra;
        this.payload = input;
        this.note = source;
        this.footer = level;
        this.token = value;
        this.start = offset;
        this.body = target;
        this.log = ignore;
        this.event = padding;
    }
}
