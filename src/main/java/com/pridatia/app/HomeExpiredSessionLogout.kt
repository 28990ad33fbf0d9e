/*
 * Function object that runs forceLogout with the expired-session message, holding all the app
 * state that the logout needs.
 */
package com.pridatia.app

import android.content.Context
import androidx.compose.runtime.MutableState

class HomeExpiredSessionLogout(
    private val context: Context,
    private val changelogDialogVisible: MutableState<Boolean>,
    private val notificationPermissionPrompted: MutableState<Boolean>,
    private val authMessage: MutableState<String?>,
    private val authState: MutableState<AuthState>,
    private val screen: MutableState<Screen>,
    private val homeQuery: MutableState<HomeQuery>,
) : () -> Unit {
    override fun invoke() {
        // The MutableState holders are stored, not their values, so the logout sees the state as
        // it is when invoked. The message matches FilterLibraryExpiredSessionLogout.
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
