/*
 * Hides the save dialog by setting its visibility state to false, and changes nothing else.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class CloseSaveDialog(
    private val showSaveDialogState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showSaveDialogState.value = false
                                }
}
