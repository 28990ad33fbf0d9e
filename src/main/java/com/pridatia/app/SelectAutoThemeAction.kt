/*
 * Callable that passes the Auto theme mode to the change callback it was given.
 */
package com.pridatia.app

internal class SelectAutoThemeAction(
    private val onThemeModeChange: (ThemeMode) -> Unit
) : () -> Unit {
    override fun invoke() {
        onThemeModeChange(ThemeMode.Auto)
    }
}
