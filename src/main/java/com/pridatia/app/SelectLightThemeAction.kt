package com.pridatia.app

/**
 * Sets the theme mode to Light through the given callback.
 */
internal class SelectLightThemeAction(
    private val onThemeModeChange: Function1<ThemeMode, Unit>
) : Function0<Unit> {
    override fun invoke() {
        onThemeModeChange(ThemeMode.Light)
    }
}
