/*
 * Shows Settings with the bottom bar visible; from Settings, NavigateBack returns to Home.
 */
package com.pridatia.app

class OpenSettings(
  private val screenState: androidx.compose.runtime.MutableState<Screen>,
  private val bottomBarVisibleState: androidx.compose.runtime.MutableState<Boolean>
) : () -> Unit {
  override fun invoke() {
    writeScreen(screenState, Screen.Settings)
    setBottomBarVisible(bottomBarVisibleState, true)
  }
}
