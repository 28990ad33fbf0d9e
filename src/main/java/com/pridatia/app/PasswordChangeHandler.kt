/*
 * Text-field callback that forwards each new password text to setLoginPassword with the held
 * passwordState.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class PasswordChangeHandler(private val passwordState: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        setLoginPassword(passwordState = passwordState, it = it)
    }
}
