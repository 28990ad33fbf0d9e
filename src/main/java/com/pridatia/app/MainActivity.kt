package com.pridatia.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.startup.AppInitializer
import androidx.work.WorkManagerInitializer
import com.google.firebase.FirebaseApp

/**
 * The screen Android starts. Everything it shows is Compose: MainApp holds the app's state and
 * MainScreenContent picks the screen.
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A launch from a chapter notification carries the manga to open.
        NotificationNavigationStore.updateFromIntent(intent)
        SessionStore.load(this)
        FirebaseApp.initializeApp(this)
        // What the manifest's start-up provider does; a host that runs no providers (Robolectric) needs it here.
        AppInitializer.getInstance(this).initializeComponent(WorkManagerInitializer::class.java)
        AnalyticsTracker.initialize(this)
        ChapterUpdatesNotifier.ensureChannel(this)
        setContent { MainApp(this) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        NotificationNavigationStore.updateFromIntent(intent)
    }
}

/**
 * Logs out everywhere at once: the push token and the session go, cached data goes, and the user
 * lands on the login form with the message.
 */
internal fun forceLogout(
    context: Context,
    changelogDialogVisible: MutableState<Boolean>,
    notificationPermissionPrompted: MutableState<Boolean>,
    authMessage: MutableState<String?>,
    authState: MutableState<AuthState>,
    screen: MutableState<Screen>,
    homeQuery: MutableState<HomeQuery>,
    message: String
) {
    FcmRegistrationSync.unregister(context)
    SessionStore.clear(context)
    AppCache.clearAll()
    AdsOverlayGate.resetAll()
    AnalyticsTracker.logLogout()
    changelogDialogVisible.value = false
    notificationPermissionPrompted.value = false
    authMessage.value = message
    authState.value = AuthState.LoggedOut
    homeQuery.value = HomeQuery()
    screen.value = Screen.Profile
}

// Routes keep a screen across recreation; ids and indexes are all a screen holds.
internal fun screenToRoute(screen: Screen): String = when (screen) {
    Screen.Home -> "home"
    Screen.Roulette -> "roulette"
    Screen.Library -> "library"
    Screen.Profile -> "profile"
    Screen.Settings -> "settings"
    Screen.ChapterNotifications -> "chapter_notifications"
    Screen.FilterLibrary -> "filter_library"
    Screen.OfflineLibrary -> "offline_library"
    is Screen.Detail -> "detail/${screen.mangaId}"
    is Screen.UserProfile -> "user_profile/${screen.userId}"
    is Screen.OfflineDetail -> "offline_detail/${screen.mangaId}"
    is Screen.Reader -> "reader/${screen.mangaId}/${screen.capIndex ?: ""}/${screen.chapterSlug.orEmpty()}"
    is Screen.OfflineReader -> "offline_reader/${screen.mangaId}/${screen.chapterIndex}/${screen.chapterSlug.orEmpty()}"
}

/**
 * Inverse of screenToRoute; an unknown or damaged route gives Home.
 */
internal fun screenFromRoute(route: String): Screen {
    val parts = route.split("/")
    val id = parts.getOrNull(1)?.toIntOrNull() ?: 0
    val index = parts.getOrNull(2)?.toIntOrNull()
    val slug = parts.getOrNull(3)?.ifBlank { null }
    return when (parts[0]) {
        "roulette" -> Screen.Roulette
        "library" -> Screen.Library
        "profile" -> Screen.Profile
        "settings" -> Screen.Settings
        "chapter_notifications" -> Screen.ChapterNotifications
        "filter_library" -> Screen.FilterLibrary
        "offline_library" -> Screen.OfflineLibrary
        "detail" -> Screen.Detail(id)
        "user_profile" -> Screen.UserProfile(id)
        "offline_detail" -> Screen.OfflineDetail(id)
        "reader" -> Screen.Reader(id, index, slug)
        "offline_reader" -> Screen.OfflineReader(id, index ?: 0, slug)
        else -> Screen.Home
    }
}

// State reads and writes of the app-wide state that MainApp owns.
internal fun readScreen(state: MutableState<Screen>): Screen = state.value
internal fun writeScreen(state: MutableState<Screen>, value: Screen) { state.value = value }
internal fun setScreen(state: MutableState<Screen>, value: Screen) { state.value = value }
internal fun setBottomBarVisible(state: MutableState<Boolean>, value: Boolean) { state.value = value }
internal fun readUserProfileOrigin(state: MutableState<Screen>): Screen = state.value
internal fun readHomeQuery(state: MutableState<HomeQuery>): HomeQuery = state.value
internal fun writeHomeQuery(state: MutableState<HomeQuery>, value: HomeQuery) { state.value = value }
internal fun setHomeQuery(state: MutableState<HomeQuery>, value: HomeQuery) { state.value = value }
internal fun readHomePage(state: MutableIntState): Int = state.intValue
internal fun writeHomePage(state: MutableIntState, value: Int) { state.intValue = value }
internal fun readHomeTab(state: MutableState<String>): String = state.value
internal fun writeHomeTab(state: MutableState<String>, value: String) { state.value = value }
internal fun readNsfwEnabled(state: MutableState<Boolean>): Boolean = state.value
internal fun writeNsfwEnabled(state: MutableState<Boolean>, value: Boolean) { state.value = value }
internal fun readThemeMode(state: MutableState<ThemeMode>): ThemeMode = state.value
internal fun writeThemeMode(state: MutableState<ThemeMode>, value: ThemeMode) { state.value = value }
internal fun readAccentColor(state: MutableState<AccentColor>): AccentColor = state.value
internal fun writeAccentColor(state: MutableState<AccentColor>, value: AccentColor) { state.value = value }

// The callbacks MainScreenContent hands each screen, in the order it builds them.
internal fun homeTabSetter(state: MutableState<String>): (String) -> Unit = HomeTabSelected(state)
internal fun homePageSetter(state: MutableIntState): (Int) -> Unit = HomePageChanged(state)
internal fun homeQuerySetter(state: MutableState<HomeQuery>): (HomeQuery) -> Unit = HomeQueryChanged(state)
internal fun homeOpenFilters(screen: MutableState<Screen>): () -> Unit = OpenFilterLibrary(screen)
internal fun screenSetter(screen: MutableState<Screen>): (Int) -> Unit = HomeOpenDetail(screen)
internal fun librarySetScreen(screen: MutableState<Screen>): (Int) -> Unit = LibraryOpenDetail(screen)
internal fun libraryOpenItem(screen: MutableState<Screen>): (Int, Int?, String?) -> Unit = OpenReader(screen)
internal fun profileOpenRoulette(screen: MutableState<Screen>, bottomBar: MutableState<Boolean>): () -> Unit = SelectRoulette(screen, bottomBar)
internal fun themeModeUpdater(context: Context, state: MutableState<ThemeMode>): (ThemeMode) -> Unit = ThemeModeSelected(context, state)
internal fun accentColorUpdater(context: Context, state: MutableState<AccentColor>): (AccentColor) -> Unit = AccentColorSelected(context, state)
internal fun nsfwUpdater(context: Context, state: MutableState<Boolean>): (Boolean) -> Unit = NsfwEnabledChanged(context, state)
internal fun settingsOpenChapterNotifications(screen: MutableState<Screen>, bottomBar: MutableState<Boolean>): () -> Unit = OpenChapterNotifications(screen, bottomBar)
internal fun settingsOpenOfflineLibrary(screen: MutableState<Screen>, bottomBar: MutableState<Boolean>): () -> Unit = OpenOfflineLibrary(screen, bottomBar)
internal fun chapterNotificationsBack(screen: MutableState<Screen>, bottomBar: MutableState<Boolean>): () -> Unit = OpenSettings(screen, bottomBar)
internal fun chapterNotificationsOpen(screen: MutableState<Screen>, bottomBar: MutableState<Boolean>): (Int) -> Unit = OpenDetail(screen, bottomBar)
internal fun filterLibraryQuerySetter(query: MutableState<HomeQuery>, page: MutableIntState, screen: MutableState<Screen>): (HomeQuery) -> Unit = ApplyHomeQuery(query, page, screen)
internal fun filterLibraryBack(screen: MutableState<Screen>): () -> Unit = NavigateHome(screen)
internal fun detailUpdater(current: Screen, screen: MutableState<Screen>): (Int?, String?) -> Unit = OpenReaderFromDetail(current, screen)
internal fun mangaDetailBack(screen: MutableState<Screen>): () -> Unit = MangaDetailNavigateHome(screen)
internal fun readerBack(current: Screen, screen: MutableState<Screen>): () -> Unit = DetailFromReader(current, screen)
internal fun offlineLibraryBack(screen: MutableState<Screen>): () -> Unit = NavigateSettings(screen)
internal fun offlineLibraryOpen(screen: MutableState<Screen>): (Int) -> Unit = OpenOfflineDetail(screen)
internal fun offlineDetailBack(screen: MutableState<Screen>): () -> Unit = NavigateOfflineLibrary(screen)
internal fun offlineDetailOpen(screen: MutableState<Screen>): (Int, Int, String) -> Unit = OpenOfflineReader(screen)
internal fun offlineReaderBack(current: Screen, screen: MutableState<Screen>): () -> Unit = OfflineDetailFromReader(current, screen)
internal fun rouletteBack(screen: MutableState<Screen>): () -> Unit = RouletteNavigateHome(screen)
internal fun userProfileBack(origin: MutableState<Screen>, screen: MutableState<Screen>): () -> Unit = ReturnToUserProfileOrigin(origin, screen)
internal fun userProfileOpen(screen: MutableState<Screen>): (Int) -> Unit = UserProfileOpenDetail(screen)

// Each screen's actions: the logout it runs when the server refuses the session.
internal fun homeActions(context: Context, authState: MutableState<AuthState>, changelogDialogVisibleState: MutableState<Boolean>, notificationPermissionPromptedState: MutableState<Boolean>, authMessageState: MutableState<String?>, screenState: MutableState<Screen>, homeQueryState: MutableState<HomeQuery>): () -> Unit =
    HomeExpiredSessionLogout(context, changelogDialogVisibleState, notificationPermissionPromptedState, authMessageState, authState, screenState, homeQueryState)
internal fun libraryActions(context: Context, authState: MutableState<AuthState>, changelogDialogVisibleState: MutableState<Boolean>, notificationPermissionPromptedState: MutableState<Boolean>, authMessageState: MutableState<String?>, screenState: MutableState<Screen>, homeQueryState: MutableState<HomeQuery>): () -> Unit =
    LogoutOnSessionExpired(context, changelogDialogVisibleState, notificationPermissionPromptedState, authMessageState, authState, screenState, homeQueryState)
internal fun profileActions(context: Context, authState: MutableState<AuthState>, changelogDialogVisibleState: MutableState<Boolean>, notificationPermissionPromptedState: MutableState<Boolean>, authMessageState: MutableState<String?>, screenState: MutableState<Screen>, homeQueryState: MutableState<HomeQuery>): () -> Unit =
    LogoutOnSessionClosed(context, changelogDialogVisibleState, notificationPermissionPromptedState, authMessageState, authState, screenState, homeQueryState)
internal fun settingsActions(context: Context, authState: MutableState<AuthState>, changelogDialogVisibleState: MutableState<Boolean>, notificationPermissionPromptedState: MutableState<Boolean>, authMessageState: MutableState<String?>, screenState: MutableState<Screen>, homeQueryState: MutableState<HomeQuery>): () -> Unit =
    LogoutOnSessionExpiredSecond(context, changelogDialogVisibleState, notificationPermissionPromptedState, authMessageState, authState, screenState, homeQueryState)
internal fun chapterNotificationsActions(context: Context, authState: MutableState<AuthState>, changelogDialogVisibleState: MutableState<Boolean>, notificationPermissionPromptedState: MutableState<Boolean>, authMessageState: MutableState<String?>, screenState: MutableState<Screen>, homeQueryState: MutableState<HomeQuery>): () -> Unit =
    LogoutOnSessionExpired(context, changelogDialogVisibleState, notificationPermissionPromptedState, authMessageState, authState, screenState, homeQueryState)
internal fun filterLibraryActions(context: Context, authState: MutableState<AuthState>, changelogDialogVisibleState: MutableState<Boolean>, notificationPermissionPromptedState: MutableState<Boolean>, authMessageState: MutableState<String?>, screenState: MutableState<Screen>, homeQueryState: MutableState<HomeQuery>): () -> Unit =
    FilterLibraryExpiredSessionLogout(context, changelogDialogVisibleState, notificationPermissionPromptedState, authMessageState, authState, screenState, homeQueryState)
internal fun mangaDetailActions(context: Context, authState: MutableState<AuthState>, changelogDialogVisibleState: MutableState<Boolean>, notificationPermissionPromptedState: MutableState<Boolean>, authMessageState: MutableState<String?>, screenState: MutableState<Screen>, homeQueryState: MutableState<HomeQuery>): () -> Unit =
    MangaDetailExpiredSessionLogout(context, changelogDialogVisibleState, notificationPermissionPromptedState, authMessageState, authState, screenState, homeQueryState)
internal fun readerActions(context: Context, authState: MutableState<AuthState>, changelogDialogVisibleState: MutableState<Boolean>, notificationPermissionPromptedState: MutableState<Boolean>, authMessageState: MutableState<String?>, screenState: MutableState<Screen>, homeQueryState: MutableState<HomeQuery>): () -> Unit =
    ReaderExpiredSessionLogout(context, changelogDialogVisibleState, notificationPermissionPromptedState, authMessageState, authState, screenState, homeQueryState)
internal fun userProfileActions(context: Context, authState: MutableState<AuthState>, changelogDialogVisibleState: MutableState<Boolean>, notificationPermissionPromptedState: MutableState<Boolean>, authMessageState: MutableState<String?>, screenState: MutableState<Screen>, homeQueryState: MutableState<HomeQuery>): () -> Unit =
    UserProfileExpiredSessionLogout(context, changelogDialogVisibleState, notificationPermissionPromptedState, authMessageState, authState, screenState, homeQueryState)
