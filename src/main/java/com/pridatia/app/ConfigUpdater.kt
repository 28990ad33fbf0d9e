/*
 * Wraps the config state as a function value so any callback parameter can store a response; each
 * call overwrites the previous one.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

// ─────────────────────────────────────────────
//  ConfigUpdater — guarda la configuración cargada en el estado
// ─────────────────────────────────────────────

internal class ConfigUpdater(
    private val config: MutableState<RouletteConfigResponse?>
) : (RouletteConfigResponse) -> Unit {
    override fun invoke(response: RouletteConfigResponse) = run { config.value = response }
}
