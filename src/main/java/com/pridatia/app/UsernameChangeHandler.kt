/*
 * Text-field callback that forwards each new username text to setLoginUsername with the held
 * usernameState.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class UsernameChangeHandler(private val usernameState: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        setLoginUsername(usernameState = usernameState, it = it)
    }
}
