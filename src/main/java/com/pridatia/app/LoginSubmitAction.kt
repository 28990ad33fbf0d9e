/*
 * Wraps submitLogin as a no-argument () -> Unit so it can be passed directly as a click handler.
 * It takes the same constructor values as KeyboardSubmitHandler and forwards them unchanged, so
 * the button and the keyboard path both end in the same submitLogin call.
 */
package com.pridatia.app

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope

internal class LoginSubmitAction(
    private val keyboard: SoftwareKeyboardController,
    private val scope: CoroutineScope,
    private val usernameState: MutableState<String>,
    private val passwordState: MutableState<String>,
    private val errorState: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
    private val context: Context,
    private val onLoginSuccess: () -> Unit
) : () -> Unit {
    override fun invoke() {
        submitLogin(
            keyboard = keyboard,
            scope = scope,
            usernameState = usernameState,
            passwordState = passwordState,
            errorState = errorState,
            loadingState = loadingState,
            context = context,
            onLoginSuccess = onLoginSuccess
        )
    }
}
