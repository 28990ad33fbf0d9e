/*
 * Callback that replaces the whole selected prize list with the one it receives.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class PrizesUpdater(
    private val selectedPrizesList: MutableState<List<Prize>>
) : (List<Prize>) -> Unit {
    override fun invoke(prizes: List<Prize>) = run { selectedPrizesList.value = prizes }
}
