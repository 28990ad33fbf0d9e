/*
 * Saves the last app download URL in private SharedPreferences and reads it back, trimming
 * whitespace on both save and read.
 */
package com.pridatia.app

import android.content.Context

internal object AppUpdateStore {
    private const val PREFS_NAME = "mv_app_update"
    private const val KEY_LAST_DOWNLOAD_URL = "last_download_url"

    fun getLastDownloadUrl(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // A missing key or a null stored value gives an empty string, never null.
        return prefs.getString(KEY_LAST_DOWNLOAD_URL, "")?.trim().orEmpty()
    }

    fun saveLastDownloadUrl(context: Context, url: String) {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        prefs.edit().putString(KEY_LAST_DOWNLOAD_URL, url.trim()).apply()
    }
}
