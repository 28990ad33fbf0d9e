/*
 * Callable that passes the Amoled theme mode to the change callback it was given.
 */
package com.pridatia.app

internal class SelectAmoledThemeAction(
    private val onThemeModeChange: (ThemeMode) -> Unit
) : () -> Unit {
    override fun invoke() {
        onThemeModeChange(ThemeMode.Amoled)
    }
}
