/*
 * Keeps only the digit characters of the typed text, so an input of "1a2" is stored as "12".
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class DonateAmountFilter(
    private val donateAmountInputState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        donateAmountInputState.value = value.filter { ch -> ch.isDigit() }
                                }
}
