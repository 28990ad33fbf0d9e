/*
 * Shows the offline library with the bottom bar visible; going back from it leads to Settings, not
 * Home.
 */
package com.pridatia.app

class OpenOfflineLibrary(
  private val screenState: androidx.compose.runtime.MutableState<Screen>,
  private val bottomBarVisibleState: androidx.compose.runtime.MutableState<Boolean>
) : () -> Unit {
  override fun invoke() {
    writeScreen(screenState, Screen.OfflineLibrary)
    setBottomBarVisible(bottomBarVisibleState, true)
  }
}
