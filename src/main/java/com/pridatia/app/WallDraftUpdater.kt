/*
 * Writes each edited text value straight into the shared wall-draft state.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class WallDraftUpdater(private val wallDraft: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        wallDraft.value = it
    }
}
