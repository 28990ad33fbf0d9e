/*
 * A text-change callback that forwards each new string unchanged to setMangaEditDraft.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class MangaCommentEditDraftUpdate(
    private val editDraftDelegate: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        setMangaEditDraft(editDraftDelegate, it)
    }
}
