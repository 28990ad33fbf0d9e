/*
 * Calls performSpinAsync, wiring the spin result, config, prize, loading, refreshing and error
 * states into a RetrySpinResultHandler, errors into a RetryErrorHandler and the spinning flag into
 * a SpinningStateSetter. The list state and item width pass through unchanged, and the handlers
 * hold the caller's MutableState objects, so their writes show up in the caller's state.
 */
package com.pridatia.app

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// ─────────────────────────────────────────────
//  Spin
// ─────────────────────────────────────────────

internal class SpinRouletteTask(
    private val listState            : LazyListState,
    private val itemWidthPx          : Float,
    private val config               : MutableState<RouletteConfigResponse?>,
    private val coroutineScope       : CoroutineScope,
    private val spinResult           : MutableState<RouletteSpinResponse?>,
    private val selectedPrizesList   : MutableState<List<Prize>>,
    private val isLoading            : MutableState<Boolean>,
    private val isRefreshing         : MutableState<Boolean>,
    private val error                : MutableState<String?>,
    private val isSpinning           : MutableState<Boolean>
) {
    /**
     * config.value is read once when invoke runs, so performSpinAsync gets that snapshot, possibly
     * null, while the result handler gets the holder itself and can read later updates; isSpinning
     * reaches only the setter.
     */
    suspend operator fun invoke() {
        // Ten spins in one request, paid at the x10 cost. The
        // result handler gets the loading, refreshing and error states too, so it can reload data
        // after showing the result.
        performSpinAsync(
            count             = 10,
            config            = config.value,
            listState         = listState,
            itemWidthPx       = itemWidthPx,
            onShowResultDialog = RetrySpinResultHandler(
                coroutineScope         = coroutineScope,
                spinResult             = spinResult,
                config                 = config,
                selectedPrizesList     = selectedPrizesList,
                isLoading              = isLoading,
                isRefreshing           = isRefreshing,
                error                  = error
            ),
            onError           = RetryErrorHandler(error   = error),
            setIsSpinning     = SpinningStateSetter(isSpinning = isSpinning)
        )
    }
}
