/*
 * Forwards each page number, as given, to writeHomePage on the shared home page state.
 */
package com.pridatia.app

class HomePageChanged(
  private val homePageState: androidx.compose.runtime.MutableIntState
) : (Int) -> Unit {
  override fun invoke(page: Int) {
    writeHomePage(homePageState, page)
  }
}
