package com.pridatia.app

import android.content.Context
import androidx.compose.runtime.MutableState

/**
 * Forced logout after session expiry. It hands forceLogout the same seven state handles and fixed
 * message as the other logout callbacks, keeping all resets consistent.
 */
class UserProfileExpiredSessionLogout(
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
