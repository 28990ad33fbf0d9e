/*
 * Text-change handler that writes each new value into the shared draft state, replacing the
 * previous one.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class SearchDraftUpdater(
    private val searchDraft: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        searchDraft.value = value
    }
}
