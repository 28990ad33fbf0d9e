/*
 * Starts a refresh by raising the refreshing flag and bumping a counter that observers can key on.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class RefreshTrigger(private val refreshing: MutableState<Boolean>, private val refreshToken: MutableIntState) : () -> Unit {
    override fun invoke() {
        refreshing.value = true
        refreshToken.intValue += 1
    }
}
