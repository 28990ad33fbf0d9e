/*
 * Applies a picked theme mode in two steps: it writes it to the Compose state first, then passes
 * it with the context to ThemeStore.save.
 */
package com.pridatia.app

class ThemeModeSelected(
  private val context: android.content.Context,
  private val themeModeState: androidx.compose.runtime.MutableState<ThemeMode>
) : (ThemeMode) -> Unit {
  override fun invoke(selected: ThemeMode) {
    writeThemeMode(themeModeState, selected)
    ThemeStore.save(context, selected)
  }
}
