/*
 * Sets refreshing to true and increments refreshToken on every call, even when already refreshing,
 * so each call yields a new token value.
 */
package com.pridatia.app

class RefreshLibraryAction(
    private val refreshing: androidx.compose.runtime.MutableState<Boolean>,
    private val refreshToken: androidx.compose.runtime.MutableIntState,
) : () -> Unit {
    override fun invoke() {
        refreshing.value = true
        refreshToken.intValue += 1
    }
}
