/*
 * Click handler that only sets the save-dialog flag true; it never resets it.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class MangaDetailShowSaveDialog(
    private val showSaveDialogState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showSaveDialogState.value = true
    }
}
