/*
 * Returns a comment item's id as an untyped key value.
 */
package com.pridatia.app

internal object UserProfileCommentIdSelector : (ReaderCommentItem) -> Any {
    override fun invoke(it: ReaderCommentItem) = it.id
}
