/*
 * Picks and composes one app screen from the current Screen value, and wires that screen to the
 * shared MutableState holders it may read or change. Read helpers such as readHomeQuery turn
 * holders into values for display. Setter and opener helpers turn the same holders into callbacks,
 * most cached with remember keyed on screenState, plus current where a callback needs the specific
 * destination. Every screen that takes an actions bundle gets it from its own helper, and each of
 * these helpers is fed the same seven arguments: context, auth state, changelog and notification
 * flags, auth message, screen state and home query.
 */
package com.pridatia.app

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Owns no state itself: every holder comes from the caller, so the callbacks built here change
 * state that outlives this composable. openUserProfile is passed through unchanged to
 * ProfileScreen, MangaDetailScreen, ReaderScreen and UserProfileScreen, and every other callback
 * is built below.
 */
@Composable
internal fun MainScreenContent(
    current: Screen,
    homePageState: MutableIntState,
    screenState: MutableState<Screen>,
    openUserProfile: (Int) -> Unit,
    homeQueryState: MutableState<HomeQuery>,
    nsfwEnabledState: MutableState<Boolean>,
    homeTabState: MutableState<String>,
    context: Context,
    changelogDialogVisibleState: MutableState<Boolean>,
    notificationPermissionPromptedState: MutableState<Boolean>,
    authMessageState: MutableState<String?>,
    authStateState: MutableState<AuthState>,
    bottomBarVisibleState: MutableState<Boolean>,
    themeModeState: MutableState<ThemeMode>,
    accentColorState: MutableState<AccentColor>,
    userProfileOriginState: MutableState<Screen>
) {
    // Each branch is its own composition group, so values remembered in one branch are dropped
    // when current switches to another Screen subtype and are built afresh on return. The Detail,
    // Reader and OfflineReader branches also key on current because one subtype can carry
    // different ids.
    when (current) {
        is Screen.Home -> {
            // The four read helpers run on every recomposition of this branch, and their results
            // go to HomeScreen as values, while the setters below are built over the holders
            // themselves.
            val homeQuery = readHomeQuery(homeQueryState)
            val homePage = readHomePage(homePageState)
            val nsfwEnabled = readNsfwEnabled(nsfwEnabledState)
            val homeTab = readHomeTab(homeTabState)
            // Has no remember keys, unlike the page setter below, so it is built once per entry
            // into the Home branch and keeps the homeTabState object it saw then, even if a
            // different holder is passed later; onHomeQueryChange behaves the same way.
            val onHomeTabChange = remember { homeTabSetter(homeTabState) }

            // Keyed on homePageState rather than screenState, so only a different page holder
            // rebuilds this callback.
            val onHomePageChange = remember(homePageState) { homePageSetter(homePageState) }
            val onHomeQueryChange = remember { homeQuerySetter(homeQueryState) }
            // Both openers get only screenState, so unlike the Profile and Settings openers they
            // are not handed bottomBarVisibleState.
            val onOpenFilters = remember(screenState) { homeOpenFilters(screenState) }
            val onOpenScreen = remember(screenState) { screenSetter(screenState) }
            // homeActions is not wrapped in remember, so a new actions value is built on every
            // recomposition of this branch; the same holds for every per-screen actions helper in
            // this function.
            HomeScreen(
                query = homeQuery,
                page = homePage,
                nsfwEnabled = nsfwEnabled,
                tab = homeTab,
                onTabChange = onHomeTabChange,
                onPageChange = onHomePageChange,
                onQueryChange = onHomeQueryChange,
                onOpenFilters = onOpenFilters,
                onOpenScreen = onOpenScreen,
                actions = homeActions(
                    context = context,
                    authState = authStateState,
                    changelogDialogVisibleState = changelogDialogVisibleState,
                    notificationPermissionPromptedState = notificationPermissionPromptedState,
                    authMessageState = authMessageState,
                    screenState = screenState,
                    homeQueryState = homeQueryState
                )
            )
        }
        is Screen.Library -> {
            // Both Library callbacks are built over screenState alone and are rebuilt only if a
            // different screen holder arrives.
            val onOpenScreen = remember(screenState) { librarySetScreen(screenState) }
            val onOpenItem = remember(screenState) { libraryOpenItem(screenState) }
            LibraryScreen(
                onOpenScreen = onOpenScreen,
                onOpenItem = onOpenItem,
                actions = libraryActions(
                    context = context,
                    authState = authStateState,
                    changelogDialogVisibleState = changelogDialogVisibleState,
                    notificationPermissionPromptedState = notificationPermissionPromptedState,
                    authMessageState = authMessageState,
                    screenState = screenState,
                    homeQueryState = homeQueryState
                )
            )
        }
        is Screen.Profile -> {
            // The Profile logout is the value built by profileActions, and it is rebuilt on every
            // recomposition because it is not wrapped in remember.
            val onLogout = profileActions(
                context = context,
                authState = authStateState,
                changelogDialogVisibleState = changelogDialogVisibleState,
                notificationPermissionPromptedState = notificationPermissionPromptedState,
                authMessageState = authMessageState,
                screenState = screenState,
                homeQueryState = homeQueryState
            )
            // Opening the roulette also gets bottomBarVisibleState, so leaving from here can change
            // bottom bar visibility as well as the screen.
            val onOpenRoulette = remember(screenState) {
                profileOpenRoulette(screenState, bottomBarVisibleState)
            }
            // ProfileScreen takes no actions bundle; its auth-related input is the onLogout value
            // built above.
            ProfileScreen(onLogout = onLogout, onOpenRoulette = onOpenRoulette, openUserProfile = openUserProfile)
        }
        is Screen.Settings -> {
            // The three Settings updaters take context and are built without remember, so every
            // recomposition makes new callbacks that hold the context passed in on that pass.
            val themeMode = readThemeMode(themeModeState)
            val onThemeModeChange = themeModeUpdater(context, themeModeState)

            val accentColor = readAccentColor(accentColorState)
            val onAccentColorChange = accentColorUpdater(context, accentColorState)

            val nsfwEnabled = readNsfwEnabled(nsfwEnabledState)
            val onNsfwEnabledChange = nsfwUpdater(context, nsfwEnabledState)

            // The two openers are separate callbacks that both touch screenState and
            // bottomBarVisibleState; keep them distinct when changing either, as SettingsScreen
            // takes both.
            val onOpenChapterNotifications = remember(screenState) {
                settingsOpenChapterNotifications(screenState, bottomBarVisibleState)
            }
            val onOpenOfflineLibrary = remember(screenState) {
                settingsOpenOfflineLibrary(screenState, bottomBarVisibleState)
            }
            SettingsScreen(
                themeMode = themeMode,
                onThemeModeChange = onThemeModeChange,
                accentColor = accentColor,
                onAccentColorChange = onAccentColorChange,
                nsfwEnabled = nsfwEnabled,
                onNsfwEnabledChange = onNsfwEnabledChange,
                onOpenChapterNotifications = onOpenChapterNotifications,
                onOpenOfflineLibrary = onOpenOfflineLibrary,
                actions = settingsActions(
                    context = context,
                    authState = authStateState,
                    changelogDialogVisibleState = changelogDialogVisibleState,
                    notificationPermissionPromptedState = notificationPermissionPromptedState,
                    authMessageState = authMessageState,
                    screenState = screenState,
                    homeQueryState = homeQueryState
                )
            )
        }
        is Screen.ChapterNotifications -> {
            // Both callbacks here receive bottomBarVisibleState, the same holder the Settings
            // opener was given, so leaving this screen in either direction can also change bottom
            // bar visibility.
            val onBack = remember(screenState) {
                chapterNotificationsBack(screenState, bottomBarVisibleState)
            }
            val onOpen = remember(screenState) {
                chapterNotificationsOpen(screenState, bottomBarVisibleState)
            }
            ChapterNotificationsScreen(onBack = onBack, onOpen = onOpen, actions = chapterNotificationsActions(
                context = context,
                authState = authStateState,
                changelogDialogVisibleState = changelogDialogVisibleState,
                notificationPermissionPromptedState = notificationPermissionPromptedState,
                authMessageState = authMessageState,
                screenState = screenState,
                homeQueryState = homeQueryState
            ))
        }
        is Screen.FilterLibrary -> {
            // Reads the same homeQueryState holder the Home branch reads, so the filter screen is
            // handed the query Home was given, and onApply below is built over that holder
            // together with homePageState.
            val homeQuery = readHomeQuery(homeQueryState)
            // Apply writes the query, page 1 and the screen in one callback, so the filter result and
            // the navigation away happen together; keyed on screenState only.
            val onApply = remember(screenState) { filterLibraryQuerySetter(homeQueryState, homePageState, screenState) }
            // Back gets only screenState, so homeQueryState and homePageState reach a callback
            // here only through onApply.
            val onBack = remember(screenState) { filterLibraryBack(screenState) }
            FilterLibraryScreen(query = homeQuery, onQueryChange = onApply, onBack = onBack, actions = filterLibraryActions(
                context = context,
                authState = authStateState,
                changelogDialogVisibleState = changelogDialogVisibleState,
                notificationPermissionPromptedState = notificationPermissionPromptedState,
                authMessageState = authMessageState,
                screenState = screenState,
                homeQueryState = homeQueryState
            ))
        }
        is Screen.Detail -> {
            val mangaId = current.mangaId
            // Also keyed on current, so moving from one Detail destination to another, for example
            // from mangaId 5 to mangaId 9, rebuilds onOpen around the new instance; onBack on the
            // next line keys on screenState only and is kept.
            val onOpen = remember(screenState, current) { detailUpdater(current, screenState) }
            val onBack = remember(screenState) { mangaDetailBack(screenState) }
            MangaDetailScreen(
                mangaId = mangaId,
                onOpen = onOpen,
                onBack = onBack,
                actions = mangaDetailActions(
                    context = context,
                    authState = authStateState,
                    changelogDialogVisibleState = changelogDialogVisibleState,
                    notificationPermissionPromptedState = notificationPermissionPromptedState,
                    authMessageState = authMessageState,
                    screenState = screenState,
                    homeQueryState = homeQueryState
                ),
                openUserProfile = openUserProfile
            )
        }
        is Screen.Reader -> {
            val mangaId = current.mangaId
            val capIndex = current.capIndex
            val chapterSlug = current.chapterSlug
            // readerBack receives current, so a new Reader value that compares unequal to the last
            // one, such as another capIndex or chapterSlug, rebuilds this callback.
            val onBack = remember(screenState, current) { readerBack(current, screenState) }
            ReaderScreen(
                mangaId = mangaId,
                capIndex = capIndex,
                chapterSlug = chapterSlug,
                onBack = onBack,
                actions = readerActions(
                    context = context,
                    authState = authStateState,
                    changelogDialogVisibleState = changelogDialogVisibleState,
                    notificationPermissionPromptedState = notificationPermissionPromptedState,
                    authMessageState = authMessageState,
                    screenState = screenState,
                    homeQueryState = homeQueryState
                ),
                openUserProfile = openUserProfile
            )
        }
        is Screen.OfflineLibrary -> {
            // The offline screens get no context, no actions bundle and no openUserProfile, only
            // navigation callbacks built over screenState.
            val onBack = remember(screenState) { offlineLibraryBack(screenState) }
            val onOpen = remember(screenState) { offlineLibraryOpen(screenState) }
            OfflineLibraryScreen(onBack = onBack, onOpen = onOpen)
        }
        is Screen.OfflineDetail -> {
            val mangaId = current.mangaId
            // Neither offline callback takes current, so both stay the same while mangaId changes;
            // the id reaches the screen only as a parameter.
            val onBack = remember(screenState) { offlineDetailBack(screenState) }
            val onOpen = remember(screenState) { offlineDetailOpen(screenState) }

            OfflineMangaDetailScreen(
                mangaId = mangaId,
                onBack = onBack,
                onOpen = onOpen
            )
        }
        is Screen.OfflineReader -> {
            val mangaId = current.mangaId
            val chapterIndex = current.chapterIndex
            val chapterSlug = current.chapterSlug
            // Keyed on current like the online reader, so a change of chapterIndex or chapterSlug
            // that makes current unequal rebuilds onBack around the new instance.
            val onBack = remember(screenState, current) { offlineReaderBack(current, screenState) }
            OfflineReaderScreen(
                mangaId = mangaId,
                chapterIndex = chapterIndex,
                chapterSlug = chapterSlug,
                onBack = onBack
            )
        }
        is Screen.Roulette -> {
            // Only screenState is passed here, while the Profile opener that leads to the roulette
            // also received bottomBarVisibleState.
            val onBack = remember(screenState) { rouletteBack(screenState) }
            RouletteScreen(onBack = onBack)
        }
        is Screen.UserProfile -> {
            val userId = current.userId
            val onBack = remember(screenState) {
                // Receives the userProfileOriginState holder rather than a value read now, and is
                // keyed on screenState only, so the remembered callback keeps the holder object
                // and not whatever origin it held when the callback was built.
                userProfileBack(userProfileOriginState, screenState)
            }
            val onOpen = remember(screenState) { userProfileOpen(screenState) }
            // Neither onBack nor onOpen takes current, so a change of userId within this branch
            // leaves both callbacks as they are; only UserProfileScreen sees the new id.
            UserProfileScreen(userId = userId, onBack = onBack, onOpen = onOpen, actions = userProfileActions(
                context = context,
                authState = authStateState,
                changelogDialogVisibleState = changelogDialogVisibleState,
                notificationPermissionPromptedState = notificationPermissionPromptedState,
                authMessageState = authMessageState,
                screenState = screenState,
                homeQueryState = homeQueryState
            ), openUserProfile = openUserProfile)
        }
    }
}
