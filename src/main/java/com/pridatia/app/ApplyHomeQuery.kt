package com.pridatia.app

/**
 * Applies a new home query from its first page and then returns to Home to show its results.
 */
class ApplyHomeQuery(
  private val homeQueryState: androidx.compose.runtime.MutableState<HomeQuery>,
  private val homePageState: androidx.compose.runtime.MutableIntState,
  private val screenState: androidx.compose.runtime.MutableState<Screen>
) : (HomeQuery) -> Unit {
  override fun invoke(query: HomeQuery) {
    // The query is written before switching screens so Home opens with it already set.
    writeHomeQuery(homeQueryState, query)
    writeHomePage(homePageState, 1)
    writeScreen(screenState, Screen.Home)
  }
}
