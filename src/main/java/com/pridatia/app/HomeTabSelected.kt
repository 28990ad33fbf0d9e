/*
 * Forwards the chosen tab string, as given, to writeHomeTab on the shared state.
 */
package com.pridatia.app

class HomeTabSelected(
  private val homeTabState: androidx.compose.runtime.MutableState<String>
) : (String) -> Unit {
  override fun invoke(tab: String) {
    writeHomeTab(homeTabState, tab)
  }
}
