/*
 * Callback form of the loading flag: each call overwrites the flag's value.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class LoadingUpdater(private val isLoading: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = run { isLoading.value = value }
}
