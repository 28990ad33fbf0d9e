/*
 * A callback that passes its whole comment item, not just the id, to
 * setMangaPendingDeleteDetailComment.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class MangaCommentPendingDelete(
    private val item: ReaderCommentItem,
    private val pendingDeleteDelegate: MutableState<ReaderCommentItem?>,
) : () -> Unit {
    override fun invoke() {
        setMangaPendingDeleteDetailComment(pendingDeleteDelegate, item)
    }
}
