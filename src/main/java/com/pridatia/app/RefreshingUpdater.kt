/*
 * Callback that sets the refreshing flag to whatever value it is called with.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class RefreshingUpdater(private val isRefreshing: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = run { isRefreshing.value = value }
}
