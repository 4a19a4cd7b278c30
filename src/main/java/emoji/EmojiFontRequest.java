/*
 * Wraps a Context in a final field so it can be passed around as one value.
 */
package emoji;

import android.content.Context;

/**
 * The application context module of AppComponent: a is the application Context.
 */
public final class EmojiFontRequest {
    public final Context a;

    public EmojiFontRequest(Context a) {
        this.a = a;
    }
}
