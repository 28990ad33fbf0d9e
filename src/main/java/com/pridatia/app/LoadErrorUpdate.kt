/*
 * Error callback from RouletteLoader.load that forwards each value to setError.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class LoadErrorUpdate(
    private val error: MutableState<String?>,
) : (String?) -> Unit {
    override fun invoke(value: String?) = setError(error, value)
}
