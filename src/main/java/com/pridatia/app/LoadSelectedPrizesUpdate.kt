/*
 * Prize list callback from RouletteLoader.load that forwards each list, with its state, to
 * setSelectedPrizesList.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class LoadSelectedPrizesUpdate(
    private val selectedPrizesList: MutableState<List<Prize>>,
) : (List<Prize>) -> Unit {
    override fun invoke(prizes: List<Prize>) = setSelectedPrizesList(selectedPrizesList, prizes)
}
