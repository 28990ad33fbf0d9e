/*
 * Logs the user out when the manga detail finds the session has expired. It hands the app's shared
 * states to forceLogout together with a fixed message that tells the user to sign in again.
 */
package com.pridatia.app

import android.content.Context
import androidx.compose.runtime.MutableState

/**
 * Implements a no-argument function type, so an instance can be passed anywhere a plain () -> Unit
 * callback is expected. All of its fields are states that are handed on unchanged.
 */
class MangaDetailExpiredSessionLogout(
    private val context: Context,
    private val changelogDialogVisible: MutableState<Boolean>,
    private val notificationPermissionPrompted: MutableState<Boolean>,
    private val authMessage: MutableState<String?>,
    private val authState: MutableState<AuthState>,
    private val screen: MutableState<Screen>,
    private val homeQuery: MutableState<HomeQuery>,
) : () -> Unit {
    /**
     * Each call forwards every held state plus the fixed expiry message. It keeps no state of its
     * own between calls.
     */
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
