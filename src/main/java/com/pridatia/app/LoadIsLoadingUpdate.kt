/*
 * Loading callback from RouletteLoader.load that forwards each Boolean to setIsLoading.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class LoadIsLoadingUpdate(
    private val isLoading: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = setIsLoading(isLoading, value)
}
