/*
 * UiEffect carrying a comment id, whose equality, hash code and text form depend only on that id.
 */
package app.cartoon;

public final class ReplyToComment implements UiEffect {
    public final int commentId;

    public ReplyToComment(int commentId) {
        this.commentId = commentId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReplyToComment)) {
            return false;
        }
        return this.commentId == ((ReplyToComment) other).commentId;
    }

    @Override
    public final int hashCode() {
        // The id itself is the hash, consistent with equals comparing only commentId.
        return this.commentId;
    }

    @Override
    public final String toString() {
        return "ReplyToComment(commentId=" + this.commentId + ")";
    }
}
