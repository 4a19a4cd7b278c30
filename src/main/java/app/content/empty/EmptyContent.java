/*
 * Models content with no body, reporting a length of zero and offering a shared INSTANCE for
 * reuse.
 */
package app.content.empty;

import content.ContentBase;

public final class EmptyContent extends ContentBase {
    public static final EmptyContent INSTANCE = new EmptyContent();

    @Override
    public final Long getContentLength() {
        return 0L;
    }

    @Override
    public final boolean equals(Object other) {
        // Any EmptyContent equals any other, not only INSTANCE, so the constant hashCode keeps
        // equal objects hashing alike.
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof EmptyContent)) {
                return false;
            }

            return true;
        }
    }

    @Override
    public final int hashCode() {
        return 1450860306;
    }

    @Override
    public final String toString() {
        return "EmptyContent";
    }
}
