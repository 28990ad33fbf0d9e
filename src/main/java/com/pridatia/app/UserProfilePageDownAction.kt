/*
 * Moves the wall page counter back by one, never below page 1.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableIntState

internal class UserProfilePageDownAction(
    private val wallPageDelegate: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        // At page 1 or lower the call does nothing.
        if (wallPageDelegate.intValue > 1) {
            wallPageDelegate.intValue = wallPageDelegate.intValue - 1
        }
    }
}
