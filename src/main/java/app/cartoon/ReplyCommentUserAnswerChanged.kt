/*
 * A UI effect carrying new answer text for a comment reply.
 */
package app.cartoon

data class ReplyCommentUserAnswerChanged(val newAnswer: String) : UiEffect {

    override fun toString() = "ReplyCommentUserAnswerChanged(newAnswer=$newAnswer)"
}
