/*
 * Applies a picked accent color in two steps: it writes it to the Compose state first, then passes
 * it with the context to ThemeStore.saveAccent.
 */
package com.pridatia.app

class AccentColorSelected(
  private val context: android.content.Context,
  private val accentColorState: androidx.compose.runtime.MutableState<AccentColor>
) : (AccentColor) -> Unit {
  override fun invoke(selected: AccentColor) {
    writeAccentColor(accentColorState, selected)
    ThemeStore.saveAccent(context, selected)
  }
}
