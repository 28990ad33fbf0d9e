/*
 * Stores reader preferences in one private SharedPreferences file and converts them to and from
 * ReaderSettingsState. The load and save methods move the six state fields together. Paged mode
 * sits under its own key and is read and written apart from that state. Every read passes a
 * default, so a missing key yields the same values as a fresh ReaderSettingsState. Writes use
 * apply, which updates memory at once and saves to disk in the background.
 */
package com.pridatia.app

import android.content.Context

object ReaderSettingsStore {
    private const val PREFS_NAME = "mv_reader_settings"
    private const val KEY_BLUE_LIGHT_ENABLED = "blue_light_enabled"
    private const val KEY_BLUE_LIGHT_INTENSITY = "blue_light_intensity"
    private const val KEY_AUTO_SCROLL_ENABLED = "auto_scroll_enabled"
    private const val KEY_AUTO_SCROLL_SPEED = "auto_scroll_speed"
    private const val KEY_SCROLL_SENSITIVITY = "scroll_sensitivity"
    private const val KEY_CONTINUOUS_READING_ENABLED = "continuous_reading_enabled"
    /**
     * Kept outside ReaderSettingsState, so load and save never read or overwrite it.
     */
    private const val KEY_PAGED_MODE = "paged_mode"

    /**
     * Looks the file up on each call, so the object never holds a Context.
     */
    private fun prefs(context: Context) =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * On a fresh install no key exists, so this returns intensity 20, speed 100f, sensitivity 1f
     * and every flag off.
     */
    fun load(context: Context): ReaderSettingsState {
        val prefs = prefs(context)
        return ReaderSettingsState(
            blueLightFilterEnabled = prefs.getBoolean(KEY_BLUE_LIGHT_ENABLED, false),
            blueLightFilterIntensity = prefs.getInt(KEY_BLUE_LIGHT_INTENSITY, 20),
            autoScrollEnabled = prefs.getBoolean(KEY_AUTO_SCROLL_ENABLED, false),
            autoScrollSpeed = prefs.getFloat(KEY_AUTO_SCROLL_SPEED, 100f),
            scrollSensitivity = prefs.getFloat(KEY_SCROLL_SENSITIVITY, 1f),
            continuousReadingEnabled = prefs.getBoolean(KEY_CONTINUOUS_READING_ENABLED, false)
        )
    }

    /**
     * Puts all six fields in one editor so they are applied together; the paged-mode key is left
     * as it was.
     */
    fun save(context: Context, settings: ReaderSettingsState) {
        prefs(context).edit()
            .putBoolean(KEY_BLUE_LIGHT_ENABLED, settings.blueLightFilterEnabled)
            .putInt(KEY_BLUE_LIGHT_INTENSITY, settings.blueLightFilterIntensity)
            .putBoolean(KEY_AUTO_SCROLL_ENABLED, settings.autoScrollEnabled)
            .putFloat(KEY_AUTO_SCROLL_SPEED, settings.autoScrollSpeed)
            .putFloat(KEY_SCROLL_SENSITIVITY, settings.scrollSensitivity)
            .putBoolean(KEY_CONTINUOUS_READING_ENABLED, settings.continuousReadingEnabled)
            .apply()
    }

    /**
     * Defaults to false, so paged mode stays off until savePagedMode stores true.
     */
    fun loadPagedMode(context: Context): Boolean {
        return prefs(context).getBoolean(KEY_PAGED_MODE, false)
    }

    fun savePagedMode(context: Context, enabled: Boolean) {
        prefs(context).edit().putBoolean(KEY_PAGED_MODE, enabled).apply()
    }
}
