package com.pridatia.app

import android.content.Context
import android.content.SharedPreferences

/**
 * Almacén de sesión. Guarda el token de autenticación en las preferencias
 * y también en memoria ([authToken]).
 */
object SessionStore {

    private const val PREFS_NAME = "mv_app_session"
    private const val KEY_TOKEN = "auth_token"

    /** Token de autenticación actual (null = no logueado). */
    @Volatile
    var authToken: String? = null

    /**
     * Carga el token persistido. Devuelve el valor cargado
     * (vacío si no hay sesión guardada).
     */
    fun load(context: Context): String {
        // This prefs file and key must match the ones used in save and clear.
        val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val token = prefs.getString(KEY_TOKEN, "") ?: ""
        // Blank stored values become null in memory, while the raw string is still returned.
        authToken = token.ifBlank { null }
        return token
    }

    fun save(context: Context, token: String) {
        // Trimmed so that a whitespace-only token is treated as no session.
        val clean = token.trim()
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_TOKEN, clean)
            .apply()
        authToken = clean.ifBlank { null }
    }

    fun clear(context: Context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .remove(KEY_TOKEN)
            .apply()
        // Reset in memory as well, so callers see the logout before the disk write finishes.
        authToken = null
    }
}
