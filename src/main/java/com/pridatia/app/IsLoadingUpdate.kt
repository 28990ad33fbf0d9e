/*
 * Wraps a loading flag as a callback forwarding each Boolean to setIsLoading.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class IsLoadingUpdate(
    private val isLoading: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = setIsLoading(isLoading, value)
}
