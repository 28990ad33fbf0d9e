/*
 * Sets the shared screen straight to Home and leaves the bottom bar state as it is.
 */
package com.pridatia.app

class NavigateHome(
  private val screenState: androidx.compose.runtime.MutableState<Screen>
) : () -> Unit {
  override fun invoke() {
    writeScreen(screenState, Screen.Home)
  }
}
