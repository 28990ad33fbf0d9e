/*
 * Forwards the captured reply item to the given like callback each time it is invoked.
 */
package com.pridatia.app

internal class ReaderReplyLike(
    private val onLikeComment: (ReaderCommentItem) -> Unit,
    private val reply: ReaderCommentItem
) : () -> Unit {
    public override fun invoke() {
        onLikeComment(reply)
    }
}
