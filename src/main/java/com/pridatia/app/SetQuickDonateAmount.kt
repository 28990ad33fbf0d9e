/*
 * Fills the donate amount input with a fixed number as text, so 100 becomes "100".
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class SetQuickDonateAmount(
    private val quick: Int,
    private val donateAmountInputState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        donateAmountInputState.value = quick.toString()
        }
}
