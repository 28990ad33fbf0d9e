/*
 * Wraps a refreshing flag as a callback that forwards each Boolean to setIsRefreshing.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class IsRefreshingUpdate(
    private val isRefreshing: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = setIsRefreshing(isRefreshing, value)
}
