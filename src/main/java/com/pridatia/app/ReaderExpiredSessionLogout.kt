package com.pridatia.app

import android.content.Context
import androidx.compose.runtime.MutableState

/**
 * Forced logout on session expiry. It passes every held state handle to forceLogout with the
 * shared message, so auth, screen and query reset the same way here as elsewhere.
 */
class ReaderExpiredSessionLogout(
    private val context: Context,
    private val changelogDialogVisible: MutableState<Boolean>,
    private val notificationPermissionPrompted: MutableState<Boolean>,
    private val authMessage: MutableState<String?>,
    private val authState: MutableState<AuthState>,
    private val screen: MutableState<Screen>,
    private val homeQuery: MutableState<HomeQuery>,
) : () -> Unit {
    override fun invoke() {
        forceLogout(
            context = context,
            changelogDialogVisible = changelogDialogVisible,
            notificationPermissionPrompted = notificationPermissionPrompted,
            authMessage = authMessage,
            authState = authState,
            screen = screen,
            homeQuery = homeQuery,
            message = "Tu sesion expiro. Vuelve a iniciar sesion.",
        )
    }
}
