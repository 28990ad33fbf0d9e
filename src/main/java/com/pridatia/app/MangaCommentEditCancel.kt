/*
 * A callback that stops editing by passing null to setMangaEditingCommentId.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class MangaCommentEditCancel(
    private val editingCommentIdDelegate: MutableState<Int?>,
) : () -> Unit {
    override fun invoke() {
        setMangaEditingCommentId(editingCommentIdDelegate, null)
    }
}
