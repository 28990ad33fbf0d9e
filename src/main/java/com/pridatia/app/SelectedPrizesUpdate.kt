/*
 * Wraps the selected-prizes state as a callback that forwards each prize list to
 * setSelectedPrizesList.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class SelectedPrizesUpdate(
    private val selectedPrizesList: MutableState<List<Prize>>,
) : (List<Prize>) -> Unit {
    override fun invoke(prizes: List<Prize>) = setSelectedPrizesList(selectedPrizesList, prizes)
}
