package com.pridatia.app

/**
 * Forwards the like to the caller's handler with this comment.
 */
internal class ReaderCommentLike(
    private val onLikeComment: Function1<ReaderCommentItem, Unit>,
    private val parent: ReaderCommentItem
) : Function0<Unit> {
    public override fun invoke() {
        onLikeComment(parent)
    }
}
