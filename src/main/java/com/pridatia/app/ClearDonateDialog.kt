/*
 * Dismisses the donate dialog and empties its amount input, so reopening it starts with no amount
 * typed.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class ClearDonateDialog(
    private val showDonateDialogState: MutableState<Boolean>,
    private val donateAmountInputState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        showDonateDialogState.value = false
                                    donateAmountInputState.value = ""
    }
}
