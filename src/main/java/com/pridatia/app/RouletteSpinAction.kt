/*
 * Runs one roulette spin by passing a snapshot of the current config, the list state and the item
 * width to performSpinAsync. Three callbacks report back: a spin result is stored and followed by
 * a background reload of the roulette data, an error message goes into the error state, and
 * spinning changes go into isSpinning. All shared values live in the MutableState fields, so the
 * UI sees each update as it is written.
 */
package com.pridatia.app

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RouletteSpinAction(
    private val listState: LazyListState,
    private val itemWidthPx: Float,
    private val config: MutableState<RouletteConfigResponse?>,
    private val coroutineScope: CoroutineScope,
    private val spinResult: MutableState<RouletteSpinResponse?>,
    private val selectedPrizesList: MutableState<List<Prize>>,
    private val isLoading: MutableState<Boolean>,
    private val isRefreshing: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val isSpinning: MutableState<Boolean>
) : (suspend (CoroutineScope) -> Unit) {
    override suspend fun invoke(scope: CoroutineScope) {
        // The config is read once here, so a reload that replaces config.value later does not
        // change what this spin uses.
        val currentConfig = config.value
        
        // This sets the result first, then launches the reload on the stored coroutineScope, so
        // the callback returns without waiting for the reload.
        val onSpinResultCallback: (RouletteSpinResponse) -> Unit = { result ->
            spinResult.value = result
            // Refresh config after spin
            coroutineScope.launch {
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
        
        val onErrorCallback: (String) -> Unit = { errorMessage ->
            error.value = errorMessage
        }
        
        // isSpinning changes only when performSpinAsync invokes this callback.
        val onSpinningSet: (Boolean) -> Unit = { spinning ->
            isSpinning.value = spinning
        }
        
        // The leading 1 is passed as it stands, followed by the config snapshot, which may be
        // null.
        performSpinAsync(
            1,
            currentConfig,
            listState,
            itemWidthPx,
            onSpinResultCallback,
            onErrorCallback,
            onSpinningSet
        )
    }
}
