/*
 * Retry handler with exactly the same effect as the refresh action: refreshing set true and the
 * token incremented.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class MangaDetailRetryAction(
    private val refreshingState: MutableState<Boolean>,
    private val refreshTokenState: MutableIntState
) : () -> Unit {
    override fun invoke() {
        refreshingState.value = true
        // For example, token 0 becomes 1, so a retry differs from the previous request.
        refreshTokenState.intValue = refreshTokenState.intValue + 1
    }
}
