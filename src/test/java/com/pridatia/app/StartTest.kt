/*
 * Covers the app's start. MainActivity is launched from a saved session, a rejected session or a
 * notification intent, and the tests check bottom-bar navigation with back, the Screen route
 * strings and the update-offer rule. Launch tests fill StubServer's config or SessionStore before
 * ActivityScenario.launch, because the start reads them then. Their checks pair the composed UI
 * with AppCache and the stores. The route and update tests call the functions directly and launch
 * nothing.
 */
package com.pridatia.app

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonArray
import com.pridatia.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's start as MainActivity runs it against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        startOnFreshStub(context)
    }

    private fun waitText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun opensOnHomeAndEachBottomItemOpensItsScreenAndBackReturnsHome() {
        // Logged in, as the library sends a visitor on to the login.
        logIn(context)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitText("Inicio")
            compose.onNodeWithTag("Rounded.Home").assertIsSelected()
            // For each other bottom item: clicking it selects it and deselects home, and back then
            // returns to home with home selected.
            for (item in listOf("Rounded.AutoStories", "Rounded.Person", "Rounded.Settings")) {
                compose.onNodeWithTag(item).performClick()
                compose.onNodeWithTag(item).assertIsSelected()
                compose.onNodeWithTag("Rounded.Home").assertIsNotSelected()
                // Back is dispatched through onActivity so it runs on the activity's main thread.
                scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
                compose.onNodeWithTag("Rounded.Home").assertIsSelected()
            }
        }
    }

    @Test
    fun savedSessionComesBackLoggedInAndSeesTheChangelogOnce() {
        // The changelog entries and their hash; AppChangelogStore remembers what was seen per
        // token and hash, so the hash is what decides whether it shows again.
        StubServer.seed.config.add("app_changelog", JsonArray().apply { add("Lector mas rapido") })
        StubServer.seed.config.addProperty("app_changelog_hash", "h1")
        // An update on offer shows once the changelog is gone: it tells that the config was read.
        StubServer.seed.config.addProperty("app_version", "10.5")
        StubServer.seed.config.addProperty("app_download_url", "https://example.org/pridatia-10.5.apk")
        logIn(context)
        ActivityScenario.launch(MainActivity::class.java).use {
            // "Entendido" dismisses the changelog. AppCache.me already naming the user shows the
            // saved session was resumed without a new login.
            waitText("Entendido")
            assertEquals("lector", AppCache.me?.user?.username)
            compose.onNodeWithText("Entendido").performClick()
            waitText("Nueva version 10.5")
        }
        // A second launch with the same stores: the changelog stays hidden, while the update is
        // still offered because its download was not taken.
        ActivityScenario.launch(MainActivity::class.java).use {
            waitText("Nueva version 10.5")
            assertTrue(compose.onAllNodesWithText("Entendido").fetchSemanticsNodes().isEmpty())
        }
    }

    @Test
    fun refusedSessionIsLoggedOutToProfileWithTheMessage() {
        // A token saved before launch that the start rejects. The app must switch to the profile
        // tab, show the expiry message, and clear both the in-memory token and the stored one.
        SessionStore.save(context, "1.refused")
        ActivityScenario.launch(MainActivity::class.java).use {
            waitText("Tu sesion expiro")
            compose.onNodeWithTag("Rounded.Person").assertIsSelected()
            assertNull(SessionStore.authToken)
            assertEquals("", SessionStore.load(context))
        }
    }

    @Test
    fun chapterNotificationIntentOpensItsManga() {
        // The id goes in as a string extra under manga_id, as a chapter notification would carry
        // it.
        val intent = Intent(context, MainActivity::class.java).putExtra("manga_id", "4")
        ActivityScenario.launch<MainActivity>(intent).use {
            // Views are shown only on a manga's detail.
            waitText("vistas")
            compose.onNodeWithText("Risas en la Oficina").assertExists()
            // The detail opens with the library item selected in the bottom bar.
            compose.onNodeWithTag("Rounded.AutoStories").assertIsSelected()
        }
    }

    @Test
    fun routesRoundTripAndUnknownOnesGiveHome() {
        // Every variant must survive screenToRoute and screenFromRoute unchanged. That includes
        // Reader with a numeric chapter and no slug, and with a slug and no number.
        listOf(
            Screen.Home, Screen.Roulette, Screen.Library, Screen.Profile, Screen.Settings,
            Screen.ChapterNotifications, Screen.FilterLibrary, Screen.OfflineLibrary, Screen.Detail(4),
            Screen.UserProfile(2), Screen.OfflineDetail(3), Screen.Reader(1, 2, null),
            Screen.Reader(1, null, "cap-2"), Screen.OfflineReader(1, 0, "cap-1")
        ).forEach { assertEquals(it, screenFromRoute(screenToRoute(it))) }
        // A route with an unknown prefix, or an empty one, falls back to Home instead of failing.
        assertEquals(Screen.Home, screenFromRoute("tienda/3"))
        assertEquals(Screen.Home, screenFromRoute(""))
    }

    @Test
    fun anotherVersionIsOfferedUntilItsDownloadIsTaken() {
        val config = AppConfigResponse(appDownloadUrl = "http://x/app.apk", appVersion = "10.5")
        // 10.5 differs from the build's version name, so the update is offered; the same version
        // is not.
        assertTrue(isUpdateOffered(context, config))
        assertFalse(isUpdateOffered(context, config.copy(appVersion = BuildConfig.VERSION_NAME)))
        // The stored URL has surrounding spaces yet still matches, so the comparison trims it. A
        // different URL is offered again.
        AppUpdateStore.saveLastDownloadUrl(context, " http://x/app.apk ")
        assertFalse(isUpdateOffered(context, config))
        assertTrue(isUpdateOffered(context, config.copy(appDownloadUrl = "http://x/app2.apk")))
    }
}
