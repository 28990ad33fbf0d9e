package com.pridatia.app

import androidx.compose.runtime.MutableState

/** Atualiza o estado `config` com a resposta recebida. */
internal class ConfigUpdate(
    private val config: MutableState<RouletteConfigResponse?>,
) : (RouletteConfigResponse) -> Unit {
    /**
     * Passes the received response unchanged to setConfig for this screen's config state.
     */
    override fun invoke(response: RouletteConfigResponse) = setConfig(config, response)
}
