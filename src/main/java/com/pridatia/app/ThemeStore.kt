/*
 * Keeps the theme mode and accent colour in one private SharedPreferences file. Each value is
 * stored as its enum name and read back by exact string match. Each setting has its own key, so
 * saving one leaves the other untouched.
 */
package com.pridatia.app

import android.content.Context

internal object ThemeStore {
    private const val PREFS_NAME = "mv_app_theme"
    private const val KEY_MODE = "theme_mode"
    private const val KEY_ACCENT = "accent_color"

    fun load(context: Context): ThemeMode {
        val raw = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_MODE, "Auto").orEmpty()
        // Strings that match no case exactly, such as "dark" in lower case, fall back to Auto, as
        // a missing key does.
        return when (raw) {
            "Dark" -> ThemeMode.Dark
            "Light" -> ThemeMode.Light
            "Amoled" -> ThemeMode.Amoled
            else -> ThemeMode.Auto
        }
    }

    /**
     * apply() writes to disk in the background, and a load right after it already sees the new
     * value.
     */
    fun save(context: Context, mode: ThemeMode) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_MODE, mode.name)
            .apply()
    }

    fun loadAccent(context: Context): AccentColor {
        val raw = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_ACCENT, "Blue").orEmpty()
        // Any string other than Rose, Emerald or Amber, including a missing key, loads as Blue.
        return when (raw) {
            "Rose" -> AccentColor.Rose
            "Emerald" -> AccentColor.Emerald
            "Amber" -> AccentColor.Amber
            else -> AccentColor.Blue
        }
    }

    fun saveAccent(context: Context, accent: AccentColor) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_ACCENT, accent.name)
            .apply()
    }
}
