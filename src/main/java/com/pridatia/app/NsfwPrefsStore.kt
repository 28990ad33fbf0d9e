/*
 * Persists the NSFW toggle in private SharedPreferences. isEnabled returns false when the value is
 * unset. setEnabled writes with apply, which updates memory at once and saves to disk
 * asynchronously.
 */
package com.pridatia.app

import android.content.Context

internal object NsfwPrefsStore {
    private const val PREFS_NAME = "mv_app_nsfw"
    private const val KEY_ENABLED = "nsfw_enabled"

    fun isEnabled(context: Context): Boolean {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return prefs.getBoolean(KEY_ENABLED, false)
    }

    fun setEnabled(context: Context, enabled: Boolean) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_ENABLED, enabled)
            .apply()
    }
}
