/*
 * Function object that signs the user out with the expired-session message and can be passed
 * anywhere a () -> Unit is expected.
 */
package com.pridatia.app

import android.content.Context
import androidx.compose.runtime.MutableState

class FilterLibraryExpiredSessionLogout(
    private val context: Context,
    private val changelogDialogVisible: MutableState<Boolean>,
    private val notificationPermissionPrompted: MutableState<Boolean>,
    private val authMessage: MutableState<String?>,
    private val authState: MutableState<AuthState>,
    private val screen: MutableState<Screen>,
    private val homeQuery: MutableState<HomeQuery>,
) : () -> Unit {
    override fun invoke() {
        // The instance holds the MutableState holders themselves, so forceLogout acts on their
        // current values at call time. It passes the same message as HomeExpiredSessionLogout.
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
