/*
 * Exchanges a Google ID token for an app session: invoke sends it through runAuthApiCall and
 * branches on the returned LoadState. On Success with a non-blank token it fills AppCache.me,
 * calls AppCache.noteWrite, saves the token with SessionStore, logs the login method and then
 * calls onLoginSuccess. Every other outcome writes a message to errorState and sets loadingState
 * to false.
 */
package com.pridatia.app

import android.content.Context
import androidx.compose.runtime.MutableState

internal class GoogleLoginResultHandler(
    private val context: Context,
    private val onLoginSuccess: () -> Unit,
    private val idToken: String,
    private val errorState: MutableState<String>,
    private val loadingState: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        val state = runAuthApiCall {
            ApiClient.api.googleLogin(
                AuthGoogleRequest(idToken = idToken)
            )
        }
        when (state) {
            is LoadState.Success -> {
                // isBlank also catches whitespace-only tokens, so these are rejected before
                // anything is cached or saved.
                if (state.data.token.isBlank()) {
                    setLoginError(errorState = errorState, value = "Token invalido recibido del servidor.")
                    setLoginLoading(loadingState = loadingState, value = false)
                } else {
                    // The cached AuthMeResponse is built from this login response and marked
                    // authenticated.
                    AppCache.me = (
                        AuthMeResponse(
                            authenticated = true,
                            expiresAt = state.data.expiresAt,
                            user = state.data.user
                        )
                    )
                    AppCache.noteWrite()
                    SessionStore.save(
                        context = context,
                        token = state.data.token
                    )
                    AnalyticsTracker.logLoginMethod("google")
                    onLoginSuccess()
                }
            }

            is LoadState.Error -> {
                setLoginError(errorState = errorState, value = state.message)
                setLoginLoading(loadingState = loadingState, value = false)
            }

            else -> {
                setLoginError(errorState = errorState, value = "No se pudo iniciar sesion con Google.")
                setLoginLoading(loadingState = loadingState, value = false)
            }
        }
    }
}
