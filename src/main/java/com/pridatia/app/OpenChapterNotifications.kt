/*
 * Switches the shared screen to ChapterNotifications and sets the bottom bar visible; NavigateBack
 * later returns from it to Settings.
 */
package com.pridatia.app

class OpenChapterNotifications(
  private val screenState: androidx.compose.runtime.MutableState<Screen>,
  private val bottomBarVisibleState: androidx.compose.runtime.MutableState<Boolean>
) : () -> Unit {
  override fun invoke() {
    writeScreen(screenState, Screen.ChapterNotifications)
    setBottomBarVisible(bottomBarVisibleState, true)
  }
}
