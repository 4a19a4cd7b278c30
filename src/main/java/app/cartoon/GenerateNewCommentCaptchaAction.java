/*
 * Stateless CartoonAction used through INSTANCE. Any two instances of the class compare equal, so
 * the action carries no data.
 */
package app.cartoon;

import app.cartoon.state.CartoonAction;

public final class GenerateNewCommentCaptchaAction implements CartoonAction {
    public static final GenerateNewCommentCaptchaAction INSTANCE = new GenerateNewCommentCaptchaAction();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GenerateNewCommentCaptchaAction)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A constant hash keeps hashCode consistent with equals, which treats every instance as
        // the same value.
        return 953871356;
    }

    @Override
    public String toString() {
        return "GenerateNewCommentMathCaptcha";
    }
}
