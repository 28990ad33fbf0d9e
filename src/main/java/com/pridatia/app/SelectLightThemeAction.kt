/*
 * Callable that passes the Light theme mode to the change callback it was given.
 */
package com.pridatia.app

internal class SelectLightThemeAction(
    private val onThemeModeChange: (ThemeMode) -> Unit
) : () -> Unit {
    override fun invoke() {
        onThemeModeChange(ThemeMode.Light)
    }
}
