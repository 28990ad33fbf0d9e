/*
 * Turns a manga id into Screen.Detail(id), so 7 gives Detail(7), and sets the bottom bar visible.
 */
package com.pridatia.app

class OpenDetail(
  private val screenState: androidx.compose.runtime.MutableState<Screen>,
  private val bottomBarVisibleState: androidx.compose.runtime.MutableState<Boolean>
) : (Int) -> Unit {
  override fun invoke(id: Int) {
    writeScreen(screenState, Screen.Detail(id))
    setBottomBarVisible(bottomBarVisibleState, true)
  }
}
