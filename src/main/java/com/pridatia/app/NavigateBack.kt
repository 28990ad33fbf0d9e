/*
 * Reads the current Screen and swaps in a fixed parent: Detail, FilterLibrary, Library, Profile,
 * Settings and Roulette go to Home, while ChapterNotifications and OfflineLibrary go to Settings.
 * Home and unlisted screens change neither the screen nor the bottom bar.
 */
package com.pridatia.app

// Moves one level up from the current screen and shows the bottom bar again.
class NavigateBack(
  private val screenState: androidx.compose.runtime.MutableState<Screen>,
  private val bottomBarVisibleState: androidx.compose.runtime.MutableState<Boolean>,
  private val userProfileOriginState: androidx.compose.runtime.MutableState<Screen>
) : () -> Unit {
  override fun invoke() {
    // Binding s lets the Reader and OfflineReader branches read mangaId after the smart cast.
    when (val s = readScreen(screenState)) {
      is Screen.Reader -> {
        // Keeps the same manga: Reader(mangaId = 7) becomes Detail(7), and OfflineReader does the
        // same toward OfflineDetail.
        writeScreen(screenState, Screen.Detail(s.mangaId))
        setBottomBarVisible(bottomBarVisibleState, true)
      }
      is Screen.Detail -> {
        writeScreen(screenState, Screen.Home)
        setBottomBarVisible(bottomBarVisibleState, true)
      }
      is Screen.FilterLibrary -> {
        writeScreen(screenState, Screen.Home)
        setBottomBarVisible(bottomBarVisibleState, true)
      }
      is Screen.Library -> {
        writeScreen(screenState, Screen.Home)
        setBottomBarVisible(bottomBarVisibleState, true)
      }
      is Screen.Profile -> {
        writeScreen(screenState, Screen.Home)
        setBottomBarVisible(bottomBarVisibleState, true)
      }
      is Screen.Settings -> {
        writeScreen(screenState, Screen.Home)
        setBottomBarVisible(bottomBarVisibleState, true)
      }
      is Screen.ChapterNotifications -> {
        writeScreen(screenState, Screen.Settings)
        setBottomBarVisible(bottomBarVisibleState, true)
      }
      is Screen.Roulette -> {
        writeScreen(screenState, Screen.Home)
        setBottomBarVisible(bottomBarVisibleState, true)
      }
      is Screen.OfflineLibrary -> {
        writeScreen(screenState, Screen.Settings)
        setBottomBarVisible(bottomBarVisibleState, true)
      }
      is Screen.OfflineDetail -> {
        // The id is not kept, so going back from any OfflineDetail lands on the whole offline
        // list.
        writeScreen(screenState, Screen.OfflineLibrary)
        setBottomBarVisible(bottomBarVisibleState, true)
      }
      is Screen.OfflineReader -> {
        writeScreen(screenState, Screen.OfflineDetail(s.mangaId))
        setBottomBarVisible(bottomBarVisibleState, true)
      }
      is Screen.UserProfile -> {
        // Returns to whatever Screen userProfileOriginState holds right now, which can be a screen
        // other than Home.
        writeScreen(screenState, readUserProfileOrigin(userProfileOriginState))
        setBottomBarVisible(bottomBarVisibleState, true)
      }
      Screen.Home -> Unit
      else -> Unit
    }
  }
}
