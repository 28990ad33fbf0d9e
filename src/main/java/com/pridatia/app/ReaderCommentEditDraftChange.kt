/*
 * Copies each new text value into the shared edit draft state, replacing the old value whole.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class ReaderCommentEditDraftChange(
    private val editDraft: MutableState<String>
) : (String) -> Unit {
    public override fun invoke(it: String) {
        editDraft.value = it
    }
}
