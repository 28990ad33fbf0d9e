/*
 * Callable that passes the Dark theme mode to the change callback it was given.
 */
package com.pridatia.app

internal class SelectDarkThemeAction(
    private val onThemeModeChange: (ThemeMode) -> Unit
) : () -> Unit {
    override fun invoke() {
        onThemeModeChange(ThemeMode.Dark)
    }
}
