/*
 * Wraps the config state as a callback that RouletteLoader.load gives loadRouletteData, forwarding
 * each response to setConfig.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

/** Callbacks de [loadRouletteData]. */
internal class LoadConfigUpdate(
    private val config: MutableState<RouletteConfigResponse?>,
) : (RouletteConfigResponse) -> Unit {
    override fun invoke(response: RouletteConfigResponse) = setConfig(config, response)
}
