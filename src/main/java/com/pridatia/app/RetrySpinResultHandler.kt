/*
 * Handles a finished spin by publishing its response to Compose state, then reloading the roulette
 * data in a new coroutine. The reload's callbacks write the config, prize list, loading,
 * refreshing and error values back into the same states this handler was built with.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RetrySpinResultHandler(
    private val coroutineScope: CoroutineScope,
    private val spinResult: MutableState<RouletteSpinResponse?>,
    private val config: MutableState<RouletteConfigResponse?>,
    private val selectedPrizesList: MutableState<List<Prize>>,
    private val isLoading: MutableState<Boolean>,
    private val isRefreshing: MutableState<Boolean>,
    private val error: MutableState<String?>
) : (RouletteSpinResponse) -> Unit {
    override fun invoke(result: RouletteSpinResponse) {
        // The result is stored before the reload starts, so it is visible even while the reload is
        // still running.
        spinResult.value = result
        // Refresh config after spin
        coroutineScope.launch {
            // launch returns at once, so invoke does not wait for the reload, and each lambda only
            // assigns one held state.
            loadRouletteData(
                coroutineScope,
                config,
                true,
                { config.value = it },
                { selectedPrizesList.value = it },
                { isLoading.value = it },
                { isRefreshing.value = it },
                { error.value = it }
            )
        }
    }
}
