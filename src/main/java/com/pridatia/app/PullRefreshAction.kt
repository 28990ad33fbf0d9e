/*
 * Raises the refreshing flag and increments refreshToken, so each pull, even a repeated one,
 * yields a new token value.
 */
package com.pridatia.app

internal class PullRefreshAction(
    private val refreshing: androidx.compose.runtime.MutableState<Boolean>,
    private val refreshToken: androidx.compose.runtime.MutableIntState,
) : () -> Unit {
    override fun invoke() {
        refreshing.value = true
        refreshToken.intValue = refreshToken.intValue + 1
    }
}
