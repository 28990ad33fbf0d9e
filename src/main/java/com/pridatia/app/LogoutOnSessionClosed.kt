/*
 * A callback with no arguments that passes its context and six shared states to forceLogout, with
 * the fixed message "Sesion cerrada."; the class adds no logic of its own.
 */
package com.pridatia.app

class LogoutOnSessionClosed(
  private val context: android.content.Context,
  private val changelogDialogVisibleState: androidx.compose.runtime.MutableState<Boolean>,
  private val notificationPermissionPromptedState: androidx.compose.runtime.MutableState<Boolean>,
  private val authMessageState: androidx.compose.runtime.MutableState<String?>,
  private val authStateState: androidx.compose.runtime.MutableState<AuthState>,
  private val screenState: androidx.compose.runtime.MutableState<Screen>,
  private val homeQueryState: androidx.compose.runtime.MutableState<HomeQuery>
) : () -> Unit {
  override fun invoke() {
    // Keep this argument order: two of the states are both MutableState<Boolean>, so swapping them
    // would still compile.
    forceLogout(context, changelogDialogVisibleState, notificationPermissionPromptedState, authMessageState, authStateState, screenState, homeQueryState, "Sesion cerrada.")
  }
}
