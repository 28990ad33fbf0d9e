/*
 * Holds reader display and scrolling preferences as one immutable value; its defaults equal those
 * ReaderSettingsStore.load falls back to.
 */
package com.pridatia.app

data class ReaderSettingsState(
    val blueLightFilterEnabled: Boolean = false,
    val blueLightFilterIntensity: Int = 20,
    val autoScrollEnabled: Boolean = false,
    val autoScrollSpeed: Float = 100f,
    val scrollSensitivity: Float = 1f,
    val continuousReadingEnabled: Boolean = false
)
