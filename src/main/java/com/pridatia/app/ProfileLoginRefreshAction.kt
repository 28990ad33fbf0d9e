package com.pridatia.app

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class ProfileLoginRefreshAction(
    private val refreshing: MutableState<Boolean>,
    private val refreshToken: MutableIntState
) : () -> Unit {
    override operator fun invoke() {
        // The flag is set before the counter changes, so observers of the counter already see it
        // set.
        refreshing.value = true
        // Every call bumps the counter, so two taps give two changes, for example 3 to 5.
        refreshToken.intValue++
    }
}
