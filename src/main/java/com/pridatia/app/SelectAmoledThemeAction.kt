package com.pridatia.app

/**
 * Sets the theme mode to Amoled through the given callback.
 */
internal class SelectAmoledThemeAction(
    private val onThemeModeChange: Function1<ThemeMode, Unit>
) : Function0<Unit> {
    override fun invoke() {
        onThemeModeChange(ThemeMode.Amoled)
    }
}
