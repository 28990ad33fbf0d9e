/*
 * Asks the API to select one prize by its title and category, then records it per category on
 * success, or puts a message into the error state otherwise.
 */
package com.pridatia.app

import android.util.Log
import androidx.compose.runtime.MutableState

internal class SpinPrizeTask(
    private val prize              : Prize,
    private val selectedPrizeByCategory: MutableState<Map<String, String>>,
    private val error              : MutableState<String?>
) {
    suspend operator fun invoke() {
        try {
            val res = PublicApiClient.api.selectPrize(
                SelectPrizeRequest(prize.title, prize.category)
            )
            if (res.success) {
                // Adding the pair to the map yields a new map and replaces any earlier title for
                // that category, so {A→x} plus A→y gives {A→y}.
                selectedPrizeByCategory.value = selectedPrizeByCategory.value + (prize.category to prize.title)
            } else {
                error.value = res.message.ifBlank { "No se pudo seleccionar el premio" }
            }
        } catch (e: Exception) {
            error.value = e.message ?: "Error al seleccionar premio"
            Log.e("RouletteScreen", "Error selecting prize", e)
        }
    }
}
