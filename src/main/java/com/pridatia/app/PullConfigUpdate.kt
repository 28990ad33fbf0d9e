/*
 * Wraps the config state as a callback forwarding each received response to setConfig.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class PullConfigUpdate(
    private val config: MutableState<RouletteConfigResponse?>,
) : (RouletteConfigResponse) -> Unit {
    override fun invoke(response: RouletteConfigResponse) = setConfig(config, response)
}
