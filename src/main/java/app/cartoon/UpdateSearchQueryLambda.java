/*
 * Writes text typed by the user into the comment form held in the editor view model's uiState,
 * retrying compareAndSet until its read is still current. Variants 0 and 1 edit the new-comment
 * state; variants 2 and 3 edit the reply state, and only when a reply exists. Variants 0 and 2
 * store the query as the comment body after toLatinDigits, while 1 and 3 store a short answer made
 * of its digits. invoke creates a fresh instance for each call and runs it once, returning Unit.
 */
package app.cartoon;

import app.coroutine.Continuation;
import app.coroutine.impl.CoroutineSingletons;
import app.coroutine.lambda.SuspendLambda;
import app.event.ResultUtils;
import app.cartoon.state.CartoonCommentsState;
import app.cartoon.state.CartoonState;
import app.cartoon.state.CommentState;
import app.flow.MutableStateFlowCompat;
import app.function.Action2;
import app.lang.UnitValue;
import app.state.CustomTextFieldState;
import app.text.TextValue;
import app.ui4.AppUtilsKt;
import app.util2.StringUtils;

/**
 * Two-argument suspend lambda in which variant decides which comment field receives $query.
 */
public final class UpdateSearchQueryLambda extends SuspendLambda implements Action2 {
    /**
     * Raw input text; each variant derives the stored value from it.
     */
    public final String $query;
    public final EditorViewModel this$0;
    /**
     * 0 is the new-comment body, 1 the new-comment answer, 2 the reply body, and any other value
     * behaves as 3, the reply answer.
     */
    public final int variant;

    public UpdateSearchQueryLambda(EditorViewModel editorViewModel, String str, Continuation continuation, int i) {
        super(2, continuation);
        this.variant = i;
        this.this$0 = editorViewModel;
        this.$query = str;
    }

    /**
     * Fresh instance for the given continuation with the same view model, query and variant;
     * values outside 0–2 become 3.
     */
    @Override
    public final Continuation create(final Object obj, final Continuation continuation) {
        switch (this.variant) {
            case 0:
                return new UpdateSearchQueryLambda(this.this$0, this.$query, continuation, 0);
            case 1:
                return new UpdateSearchQueryLambda(this.this$0, this.$query, continuation, 1);
            case 2:
                return new UpdateSearchQueryLambda(this.this$0, this.$query, continuation, 2);
            default:
                return new UpdateSearchQueryLambda(this.this$0, this.$query, continuation, 3);
        }
    }

    /**
     * Completes without suspending and returns Unit; a failure carried in obj is rethrown before
     * uiState is read.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.variant;
        UnitValue unitValue = UnitValue.INSTANCE;
        String str = this.$query;
        EditorViewModel editorViewModel = this.this$0;
        switch (i) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat mutableStateFlowCompat = editorViewModel.uiState;
                Object value;
                CartoonState cartoonState;
                CartoonCommentsState cartoonCommentsState;
                CommentState commentState;
                // uiState is reread on every retry, so a concurrent change to any other part of
                // the state is kept; compareAndSet succeeds only if the value read is still
                // current.
                do {
                    value = mutableStateFlowCompat.getValue();
                    cartoonState = (CartoonState) value;
                    cartoonCommentsState = cartoonState.cartoonCommentsState;
                    // The whole chain from CartoonState to the comments state, the new comment and
                    // its body field is copied, so no existing object is mutated.
                    commentState = cartoonCommentsState.newCommentState;
                } while (!mutableStateFlowCompat.compareAndSet(value, CartoonState.copy$default(cartoonState, null, null, CartoonCommentsState.copy$default(cartoonCommentsState, null, CommentState.copy$default(commentState, CustomTextFieldState.copy$default(commentState.commentBodyState, new TextValue(AppUtilsKt.toLatinDigits(str, false), 0L, 6), null, 2), null, null, false, false, false, 125), null, null, false, false, 61), null, null, 0, null, false, false, false, false, null, null, false, null, false, false, 262135)));
                return unitValue;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat mutableStateFlowCompat2 = editorViewModel.uiState;
                Object value2;
                CartoonState cartoonState2;
                CartoonCommentsState cartoonCommentsState2;
                CommentState commentState2;
                CustomTextFieldState userAnswerState;
                String answer;
                do {
                    value2 = mutableStateFlowCompat2.getValue();
                    cartoonState2 = (CartoonState) value2;
                    cartoonCommentsState2 = cartoonState2.cartoonCommentsState;
                    commentState2 = cartoonCommentsState2.newCommentState;
                    // The answer field is taken from the state read in this attempt, so its other
                    // properties carry over into the copy.
                    userAnswerState = commentState2.userAnswerState;
                    // Recomputed on each retry but it depends only on $query, so every attempt
                    // stores the same answer: extractDigits runs first, then its result goes to
                    // limitLength with 2.
                    answer = StringUtils.limitLength(2, AppUtilsKt.extractDigits(str));
                    // A blank answer is stored as a single space
                    if (StringUtils.isBlank(answer)) {
                        answer = " ";
                    }
                } while (!mutableStateFlowCompat2.compareAndSet(value2, CartoonState.copy$default(cartoonState2, null, null, CartoonCommentsState.copy$default(cartoonCommentsState2, null, CommentState.copy$default(commentState2, null, null, CustomTextFieldState.copy$default(userAnswerState, new TextValue(answer, 0L, 6), null, 2), false, false, false, 119), null, null, false, false, 61), null, null, 0, null, false, false, false, false, null, null, false, null, false, false, 262135)));
                return unitValue;
            // Same as variant 0 but for replyCommentState. When no reply is open, null is written
            // back and the CAS still replaces the state with a copy.
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat mutableStateFlowCompat3 = editorViewModel.uiState;
                Object value3;
                CartoonState cartoonState3;
                CartoonCommentsState cartoonCommentsState3;
                CommentState commentState3;
                do {
                    value3 = mutableStateFlowCompat3.getValue();
                    cartoonState3 = (CartoonState) value3;
                    cartoonCommentsState3 = cartoonState3.cartoonCommentsState;
                    // May be null; the null case is handled inside the compareAndSet argument.
                    commentState3 = cartoonCommentsState3.replyCommentState;
                } while (!mutableStateFlowCompat3.compareAndSet(value3, CartoonState.copy$default(cartoonState3, null, null, CartoonCommentsState.copy$default(cartoonCommentsState3, null, null, commentState3 != null ? CommentState.copy$default(commentState3, CustomTextFieldState.copy$default(commentState3.commentBodyState, new TextValue(AppUtilsKt.toLatinDigits(str, false), 0L, 6), null, 2), null, null, false, false, false, 125) : null, null, false, false, 59), null, null, 0, null, false, false, false, false, null, null, false, null, false, false, 262135)));
                return unitValue;
            // Variant 3 and any other value apply variant 1's answer rule to the reply, and skip
            // it entirely when replyCommentState is null.
            default:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat mutableStateFlowCompat4 = editorViewModel.uiState;
                Object value4;
                CartoonState cartoonState4;
                CartoonCommentsState cartoonCommentsState4;
                CommentState commentState5;
                do {
                    value4 = mutableStateFlowCompat4.getValue();
                    cartoonState4 = (CartoonState) value4;
                    cartoonCommentsState4 = cartoonState4.cartoonCommentsState;
                    CommentState commentState4 = cartoonCommentsState4.replyCommentState;
                    // Without a reply there is nothing to edit, and writing null for commentState5
                    // keeps the reply absent.
                    if (commentState4 != null) {
                        CustomTextFieldState userAnswerState2 = commentState4.userAnswerState;
                        String answer2 = StringUtils.limitLength(2, AppUtilsKt.extractDigits(str));
                        // A blank answer is stored as a single space
                        if (StringUtils.isBlank(answer2)) {
                            answer2 = " ";
                        }
                        commentState5 = CommentState.copy$default(commentState4, null, null, CustomTextFieldState.copy$default(userAnswerState2, new TextValue(answer2, 0L, 6), null, 2), false, false, false, 119);
                    } else {
                        commentState5 = null;
                    }
                } while (!mutableStateFlowCompat4.compareAndSet(value4, CartoonState.copy$default(cartoonState4, null, null, CartoonCommentsState.copy$default(cartoonCommentsState4, null, null, commentState5, null, false, false, 59), null, null, 0, null, false, false, false, false, null, null, false, null, false, false, 262135)));
                return unitValue;
        }
    }

    /**
     * Entry point for callers: obj is ignored, obj2 is cast to Continuation, and a new instance
     * runs at once, so this instance's own continuation is not used here.
     */
    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        switch (this.variant) {
            case 0:
                UpdateSearchQueryLambda updateSearchQueryLambda = new UpdateSearchQueryLambda(this.this$0, this.$query, (Continuation) obj2, 0);
                UnitValue unitValue = UnitValue.INSTANCE;
                return updateSearchQueryLambda.invokeSuspend(unitValue);
            case 1:
                UpdateSearchQueryLambda updateSearchQueryLambda2 = new UpdateSearchQueryLambda(this.this$0, this.$query, (Continuation) obj2, 1);
                UnitValue unitValue2 = UnitValue.INSTANCE;
                return updateSearchQueryLambda2.invokeSuspend(unitValue2);
            case 2:
                UpdateSearchQueryLambda updateSearchQueryLambda3 = new UpdateSearchQueryLambda(this.this$0, this.$query, (Continuation) obj2, 2);
                UnitValue unitValue3 = UnitValue.INSTANCE;
                return updateSearchQueryLambda3.invokeSuspend(unitValue3);
            // Any variant other than 0–2 runs as 3, the same as in create.
            default:
                UpdateSearchQueryLambda updateSearchQueryLambda4 = new UpdateSearchQueryLambda(this.this$0, this.$query, (Continuation) obj2, 3);
                UnitValue unitValue4 = UnitValue.INSTANCE;
                return updateSearchQueryLambda4.invokeSuspend(unitValue4);
        }
    }
}
