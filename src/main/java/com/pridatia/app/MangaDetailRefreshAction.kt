/*
 * Click handler that marks a refresh as running and bumps the shared refresh token.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class MangaDetailRefreshAction(
    private val refreshingState: MutableState<Boolean>,
    private val refreshTokenState: MutableIntState
) : () -> Unit {
    override fun invoke() {
        refreshingState.value = true
        // Each call gives a new token, for example 3 becomes 4, so a repeat shows as a change even
        // when refreshing is already true.
        refreshTokenState.intValue = refreshTokenState.intValue + 1
    }
}
