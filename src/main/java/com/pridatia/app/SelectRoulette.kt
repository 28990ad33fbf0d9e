/*
 * Switches to the Roulette screen and sets the bottom bar visible; going back from Roulette leads
 * to Home.
 */
package com.pridatia.app

class SelectRoulette(
  private val screenState: androidx.compose.runtime.MutableState<Screen>,
  private val bottomBarVisibleState: androidx.compose.runtime.MutableState<Boolean>
) : () -> Unit {
  override fun invoke() {
    writeScreen(screenState, Screen.Roulette)
    setBottomBarVisible(bottomBarVisibleState, true)
  }
}
