package com.pridatia.app

@Suppress("FunctionName", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_PARAMETER")
internal object UserProfileCommentIdSelector : Function1<ReaderCommentItem, Any> {
    /**
     * Stable key for lazy list items: the comment id, so rows keep identity across reloads.
     */
    override fun invoke(it: ReaderCommentItem) = it.id
}
