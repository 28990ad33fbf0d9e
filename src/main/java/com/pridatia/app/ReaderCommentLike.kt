/*
 * Forwards the captured parent comment to the given like callback each time it is invoked.
 */
package com.pridatia.app

internal class ReaderCommentLike(
    private val onLikeComment: (ReaderCommentItem) -> Unit,
    private val parent: ReaderCommentItem
) : () -> Unit {
    public override fun invoke() {
        onLikeComment(parent)
    }
}
