/*
 * Behaves the same as LogoutOnSessionExpired: it holds the same states and makes the same
 * forceLogout call with the same expiry message.
 */
package com.pridatia.app

class LogoutOnSessionExpiredSecond(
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
    forceLogout(context, changelogDialogVisibleState, notificationPermissionPromptedState, authMessageState, authStateState, screenState, homeQueryState, "Tu sesion expiro. Vuelve a iniciar sesion.")
  }
}
