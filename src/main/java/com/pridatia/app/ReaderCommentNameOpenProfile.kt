package com.pridatia.app

internal class ReaderCommentNameOpenProfile(
    private val onOpenProfile: ((Int) -> Unit),
    private val comment: ReaderCommentItem
) : () -> Unit {
    override fun invoke() {
        // Passes the author's id, not the comment's id, to the profile callback.
        onOpenProfile.invoke(comment.author.id)
    }
}
