/*
 * Clears the shared editing-comment id, so no comment stays in edit mode after a cancel.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class ReaderCommentCancelEdit(
    private val editingCommentId: MutableState<Int?>
) : () -> Unit {
    public override fun invoke() {
        editingCommentId.value = null
    }
}
