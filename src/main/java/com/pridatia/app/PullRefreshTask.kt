/*
 * Runs loadRouletteData for a pull-to-refresh, handing it the scope, the config state and five
 * adapters that write the config, prize list, loading, refreshing and error states.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// ─────────────────────────────────────────────
//  Pull-to-refresh
// ─────────────────────────────────────────────

internal class PullRefreshTask(
    private val config            : MutableState<RouletteConfigResponse?>,
    private val selectedPrizesList: MutableState<List<Prize>>,
    private val isLoading         : MutableState<Boolean>,
    private val isRefreshing      : MutableState<Boolean>,
    private val error             : MutableState<String?>,
    private val coroutineScope    : CoroutineScope
) {
    /**
     * Each call builds new adapters, but they wrap the same MutableState holders, so writes
     * through them reach the caller's state; config goes in both as the holder and wrapped in
     * ConfigUpdater.
     */
    suspend operator fun invoke() {
        loadRouletteData(
            coroutineScope     = coroutineScope,
            config             = config,
            isFirstLoad        = true,
            onLoadComplete     = ConfigUpdater(config = config),
            onLoadPrizes       = PrizesUpdater(selectedPrizesList = selectedPrizesList),
            onSetLoading       = LoadingUpdater(isLoading = isLoading),
            onSetRefreshing    = RefreshingUpdater(isRefreshing = isRefreshing),
            onError            = ErrorUpdater(error = error)
        )
    }
}
