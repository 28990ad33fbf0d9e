/*
 * Holds the roulette screen's five states and a coroutine scope so that load can start
 * loadRouletteData with them; each call to load builds fresh callbacks around the same states.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class RouletteLoader(
    private val config: MutableState<RouletteConfigResponse?>,
    private val selectedPrizesList: MutableState<List<Prize>>,
    private val isLoading: MutableState<Boolean>,
    private val isRefreshing: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val coroutineScope: CoroutineScope,
) {
    fun load() {
        // Passes true as the third argument and wraps each state in its Load callback, so results
        // land back in these states.
        loadRouletteData(
            coroutineScope,
            config,
            true,
            LoadConfigUpdate(config),
            LoadSelectedPrizesUpdate(selectedPrizesList),
            LoadIsLoadingUpdate(isLoading),
            LoadIsRefreshingUpdate(isRefreshing),
            LoadErrorUpdate(error),
        )
    }
}
