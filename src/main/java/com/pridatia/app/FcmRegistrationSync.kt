/*
 * Keeps the device's Firebase messaging token registered with the backend while a session exists,
 * and unregisters it on request. Each public entry point launches work on a shared IO scope whose
 * SupervisorJob keeps one failed launch from cancelling the others. A stored pair of last-sent
 * token and user id lets sync skip repeat registrations, and onNewToken and unregister reset that
 * pair so the next sync sends again.
 */
package com.pridatia.app

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

internal object FcmRegistrationSync {
    private const val TAG = "MvFcm"
    private const val PREFS_NAME = "mv_fcm_sync"
    private const val KEY_LAST_SENT_TOKEN = "last_sent_token"
    private const val KEY_LAST_SENT_USER = "last_sent_user_id"

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun sync(context: Context, force: Boolean = false) {
        scope.launch {
            syncInternal(context, force)
        }
    }

    fun onNewToken(context: Context, token: String) {
        val clean = token.trim()
        if (clean.isEmpty()) return
        // Clearing the stored token and setting the user to 0 means a later non-forced sync cannot
        // match the record, even if this launch fails.
        saveLastToken(context, "")
        scope.launch {
            syncInternal(context, force = true, providedToken = clean)
        }
    }

    /**
     * The default auth token is read when the call is made, before the coroutine starts, so later
     * session changes do not affect this request.
     */
    fun unregister(context: Context, authTokenSnapshot: String? = SessionStore.authToken) {
        val clean = authTokenSnapshot?.trim().orEmpty()
        scope.launch {
            try {
                val token = FirebaseMessaging.getInstance().token.await().trim()
                if (token.isNotBlank() && clean.isNotBlank()) {
                    ApiClient.api.unregisterFcmTokenWithAuth(
                        "Bearer $clean",
                        FcmUnregisterRequest(token)
                    )
                }
            } catch (e: Exception) {
                Log.w(TAG, "Unregister failed: ${e.message}")
            } finally {
                // Runs whether the request succeeded, was skipped or threw, so the stored record
                // is cleared in every case.
                saveLastToken(context, "")
            }
        }
    }

    private suspend fun syncInternal(context: Context, force: Boolean, providedToken: String? = null) {
        try {
            val session = SessionStore.load(context)
            if (session.isBlank()) return

            val userId = extractUserIdFromSession(session)
            val token = (providedToken ?: FirebaseMessaging.getInstance().token.await()).trim()
            if (token.isBlank()) return

            val lastToken = loadLastToken(context)
            val lastUserId = loadLastUserId(context)
            // Skips only when nothing is forced, the token matches and the same positive user id
            // was stored, so a session yielding user id 0 always re-registers.
            if (!force && token == lastToken && userId > 0 && userId == lastUserId) return

            // If this call throws, saveLastSync is not reached and the catch logs the error, so
            // the record still reflects the last successful send.
            ApiClient.api.registerFcmToken(FcmRegisterRequest(token))
            saveLastSync(context, token, userId)
            Log.d(TAG, "FCM token synced")
        } catch (e: Exception) {
            Log.w(TAG, "FCM sync failed: ${e.message}")
        }
    }

    private fun prefs(context: Context): SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private fun loadLastToken(context: Context): String = prefs(context).getString(KEY_LAST_SENT_TOKEN, "").orEmpty()

    private fun loadLastUserId(context: Context): Int = prefs(context).getInt(KEY_LAST_SENT_USER, 0)

    private fun saveLastSync(context: Context, token: String, userId: Int) {
        prefs(context).edit()
            .putString(KEY_LAST_SENT_TOKEN, token)
            .putInt(KEY_LAST_SENT_USER, userId)
            .apply()
    }

    private fun saveLastToken(context: Context, token: String) {
        saveLastSync(context, token, 0)
    }

    // The session string starts with the numeric user id followed by a dot.
    private fun extractUserIdFromSession(session: String): Int {
        val dot = session.indexOf('.')
        // For example, "42.x" gives 42, while ".x", "abc" and the unparsable "a1.x" all give 0.
        if (dot <= 0) return 0
        return session.substring(0, dot).toIntOrNull() ?: 0
    }
}
