package com.pridatia.app

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

/**
 * Sets the theme mode to Dark through the given callback.
 */
private class SelectDarkThemeAction(
    private val onThemeModeChange: Function1<ThemeMode, Unit>
) : Function0<Unit> {
    override fun invoke() {
        onThemeModeChange(ThemeMode.Dark)
    }
}
