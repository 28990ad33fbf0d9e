package com.pridatia.app

/**
 * Sets the theme mode to Auto through the given callback.
 */
internal class SelectAutoThemeAction(
    private val onThemeModeChange: Function1<ThemeMode, Unit>
) : Function0<Unit> {
    override fun invoke() {
        onThemeModeChange(ThemeMode.Auto)
    }
}
