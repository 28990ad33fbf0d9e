package com.pridatia.app

/**
 * Forwards the like for this reply to the shared handler.
 */
internal class ReaderReplyLike(
    private val onLikeComment: Function1<ReaderCommentItem, Unit>,
    private val reply: ReaderCommentItem
) : Function0<Unit> {
    public override fun invoke() {
        onLikeComment(reply)
    }
}
