/*
 * Immutable TextFieldEvent that carries the index of a text field and is compared and hashed by
 * that index alone.
 */
package app.player;

import text.StringFormatter;

public final class TextFieldFocusChangedEvent implements TextFieldEvent {
    public final int textFieldIndex;

    public TextFieldFocusChangedEvent(int n) {
        this.textFieldIndex = n;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof TextFieldFocusChangedEvent)) return false;
        TextFieldFocusChangedEvent textFieldFocusChangedEvent = (TextFieldFocusChangedEvent)object;
        // Two events are equal exactly when their indexes match.
        if (this.textFieldIndex != textFieldFocusChangedEvent.textFieldIndex) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Using the index itself as the hash keeps hashCode consistent with equals.
        return this.textFieldIndex;
    }

    @Override
    public final String toString() {
        return StringFormatter.surround(this.textFieldIndex, "TextFieldFocusChanged(textFieldIndex=", ")");
    }
}
