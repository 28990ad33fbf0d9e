/*
 * Refreshing callback from RouletteLoader.load that forwards each Boolean to setIsRefreshing.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class LoadIsRefreshingUpdate(
    private val isRefreshing: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = setIsRefreshing(isRefreshing, value)
}
