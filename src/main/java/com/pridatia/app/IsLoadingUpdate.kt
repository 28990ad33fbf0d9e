package com.pridatia.app

import androidx.compose.runtime.MutableState

/**
 * Forwards loading flag changes to setIsLoading on the held state.
 */
private class IsLoadingUpdate(
    private val isLoading: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = setIsLoading(isLoading, value)
}
