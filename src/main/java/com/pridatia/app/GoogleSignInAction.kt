/*
 * Starts Google sign-in when invoked as a click handler. It checks the client ID and the activity,
 * sets loading and clears the error, then signs the client out. Once that Task finishes, it resets
 * loading and launches the client's sign-in intent through googleLauncher.
 */
package com.pridatia.app

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import com.google.android.gms.auth.api.signin.GoogleSignInClient

internal class GoogleSignInAction(
    private val googleWebClientId: String,
    private val activity: Activity?,
    private val googleSignInClient: GoogleSignInClient,
    private val errorState: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
    private val googleLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
) : () -> Unit {
    override fun invoke() {
        // Either early return only sets an error message and leaves loadingState as it was.
        if (googleWebClientId.isBlank()) {
            setLoginError(errorState = errorState, value = "Configura GOOGLE_WEB_CLIENT_ID en la app.")
            return
        }
        if (activity == null) {
            setLoginError(errorState = errorState, value = "No se pudo inicializar Google Sign-In.")
            return
        }

        setLoginLoading(loadingState = loadingState, value = true)
        setLoginError(errorState = errorState, value = "")

        // Launch the sign-in intent only after the previous Google session is cleared
        googleSignInClient.signOut().addOnCompleteListener {
            setLoginLoading(loadingState = loadingState, value = false)
            val signInIntent = googleSignInClient.signInIntent
            googleLauncher.launch(signInIntent)
        }
    }
}
