/*
 * Adapts the shared submitLogin function to the (KeyboardActionScope) -> Unit shape that Compose
 * keyboard actions take, so the IME action submits the same way LoginSubmitAction does. The
 * constructor captures every argument submitLogin needs. invoke ignores the KeyboardActionScope it
 * receives and forwards only the captured values.
 */
package com.pridatia.app

import android.content.Context
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope

internal class KeyboardSubmitHandler(
    private val keyboard: SoftwareKeyboardController,
    private val scope: CoroutineScope,
    private val usernameState: MutableState<String>,
    private val passwordState: MutableState<String>,
    private val errorState: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
    private val context: Context,
    private val onLoginSuccess: () -> Unit
) : (KeyboardActionScope) -> Unit {
    override fun invoke(keyboardScope: KeyboardActionScope) {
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
