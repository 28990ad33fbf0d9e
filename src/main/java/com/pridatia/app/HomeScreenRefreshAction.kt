/*
 * Returns a handler that sets refreshing to true and increments the token, so each refresh gets a
 * new value.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

fun homeScreenRefreshAction(
    refreshingState: MutableState<Boolean>,
    refreshTokenState: MutableIntState,
): () -> Unit = {
    refreshingState.value = true
    refreshTokenState.intValue += 1
}
