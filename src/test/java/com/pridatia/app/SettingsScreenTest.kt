/*
 * Exercises the settings screen and the chapter-notification screens opened from it. Each test
 * launches MainActivity, moves through the bottom bar's tagged icons, and checks drawn pixels,
 * stored preferences and WorkManager state. Theme checks render the window's decor view into a
 * bitmap. They then sample the background beside the title and the pixels inside the settings
 * icon's bounds. Notification tests set follows, bookmarks and seen marks in StubServer and
 * ChapterUpdateStore before launching, because the screens read them when they open. Only
 * startOnFreshStub runs for every test; the tests that need a session call logIn themselves.
 */
package com.pridatia.app

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.pridatia.stub.StubBookmark
import com.pridatia.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Settings and the chapter notifications, through MainActivity against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsScreenTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        startOnFreshStub(context)
    }

    /**
     * Waits up to 10 seconds for any node whose text contains the string, and fails the test on
     * timeout.
     */
    private fun waitText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Returns once "Tema" shows, which marks the settings screen as composed; the caller closes
     * the scenario.
     */
    private fun launchSettings() = ActivityScenario.launch(MainActivity::class.java).also {
        waitText("Inicio")
        compose.onNodeWithTag("Rounded.Settings").performClick()
        waitText("Tema")
    }

    private fun clickItem(text: String) {
        // The item may sit below the visible part of the scrolling list, so it is scrolled into
        // view before the click. This fails if there is not exactly one node that can scroll to a
        // child, or if no child has the text.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text))
        compose.onNodeWithText(text).performClick()
    }

    /** The screen's background beside the title, and whether the selected bottom item wears the accent. */
    private fun assertDrawn(scenario: ActivityScenario<MainActivity>, background: Int, accent: Int) {
        // Lets recomposition from the preceding clicks finish so the bitmap shows the new colours.
        compose.waitForIdle()
        // Bounds in the window are used because the bitmap is drawn from the window's decor view,
        // so these coordinates index its pixels directly.
        val title = compose.onNodeWithText("Ajustes").fetchSemanticsNode().boundsInWindow
        val icon = compose.onNodeWithTag("Rounded.Settings").fetchSemanticsNode().boundsInWindow
        lateinit var bitmap: Bitmap
        scenario.onActivity {
            val view = it.window.decorView
            bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
        }
        // The point 8 pixels left of the title and 2 below its top lies outside the glyphs and
        // must match the expected background exactly, ARGB included.
        assertEquals(background, bitmap.getPixel(title.left.toInt() - 8, title.top.toInt() + 2))
        // Every pixel inside the icon's bounds is gathered; the accent only has to occur once
        // among them, not fill the box.
        val iconPixels = (icon.left.toInt() until icon.right.toInt()).flatMap { x ->
            (icon.top.toInt() until icon.bottom.toInt()).map { y -> bitmap.getPixel(x, y) }
        }
        assertTrue(accent in iconPixels)
    }

    @Test
    fun eachThemeModeAndAccentAppliesAndSurvivesARestart() {
        val light = lightColorScheme().background.toArgb()
        // Each case holds the mode label, accent label, expected background ARGB and expected
        // accent ARGB. The list is of Any, so the loop has to cast each part.
        val cases = listOf(
            listOf("Claro", "Esmeralda", light, 0xFF10B981.toInt()),
            listOf("Oscuro", "Ambar", darkColorScheme().background.toArgb(), 0xFFF59E0B.toInt()),
            listOf("AMOLED", "Rosa", Color.Black.toArgb(), 0xFFF43F5E.toInt()),
            // Auto follows the host, which is in light mode here.
            listOf("Auto", "Azul", light, 0xFF3B82F6.toInt())
        )
        var scenario = launchSettings()
        // For each case: pick both options, check the drawing, close and relaunch, then check that
        // the selection and the drawing survived. The scenario variable is reassigned, so the
        // close after the loop ends the last relaunch.
        for ((mode, accent, background, primary) in cases) {
            compose.onNodeWithText(mode as String).performScrollTo().performClick()
            compose.onNodeWithText(accent as String).performScrollTo().performClick()
            assertDrawn(scenario, background as Int, primary as Int)
            scenario.close()
            scenario = launchSettings()
            // The earlier as casts smart-cast mode and accent, so no cast is repeated for the
            // second check.
            compose.onNodeWithText(mode).assertIsSelected()
            compose.onNodeWithText(accent).assertIsSelected()
            assertDrawn(scenario, background, primary)
        }
        scenario.close()
    }

    @Test
    fun nsfwOnMakesHomeListTheNsfwMangas() {
        launchSettings().use {
            // onNode needs exactly one toggleable node, so the NSFW switch must be the only
            // toggleable node on the screen.
            compose.onNode(hasScrollToNodeAction()).performScrollToNode(isToggleable())
            compose.onNode(isToggleable()).performClick()
            compose.onNodeWithTag("Rounded.Home").performClick()
            waitText("Inicio")
            // Requiring a vertical scroll range picks the home list over any other node that
            // offers scroll-to-node but does not scroll vertically.
            val homeList = hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)
            // The list reloads after the switch, so a failed scroll is caught and retried until
            // the title is reachable or 10 seconds pass.
            compose.waitUntil(10_000) {
                runCatching { compose.onNode(homeList).performScrollToNode(hasText("Sombras de Medianoche")) }.isSuccess
            }
        }
        // Checked after the scenario has closed: the switch's effect was persisted, not only
        // shown.
        assertTrue(NsfwPrefsStore.isEnabled(context))
    }

    @Test
    fun chapterNotificationsListTheStoredUpdatesAndOpenOne() {
        // Logs in before the launch so the notification screen lists this user's follows.
        logIn(context)
        // lector follows mangas 1, 4 and 7; the latest chapter of 4 was seen already.
        ChapterUpdateStore.markSeen(context, 4, StubServer.seed.manga(4)!!.updatedAt)
        launchSettings().use {
            clickItem("Activar notificaciones de capitulos")
            waitText("Notificaciones de capitulos")
            // Pairing the text with a click action matches the clickable card and not the inner
            // text nodes that carry the same title.
            val card = { title: String -> hasText(title) and hasClickAction() }
            compose.waitUntil(10_000) { compose.onAllNodes(card("Risas en la Oficina")).fetchSemanticsNodes().isNotEmpty() }
            // Manga 4 was marked seen at its own updatedAt, so its card must lack the "Nuevo: "
            // badge. Reino de Dragones, which has no such mark, keeps the badge.
            compose.onNode(card("Risas en la Oficina") and hasText("Nuevo: ", substring = true)).assertDoesNotExist()
            compose.onNode(card("Reino de Dragones") and hasText("Nuevo: ", substring = true)).assertExists()
            compose.onNode(card("La Espada del Alba") and hasText("Nuevo: ", substring = true)).performClick()
            // "vistas" appears once the clicked card has opened the manga's detail.
            waitText("vistas")
            // Opening the card records manga 1 as seen at exactly its server updatedAt.
            assertEquals(StubServer.seed.manga(1)!!.updatedAt, ChapterUpdateStore.getSeenTs(context, 1))
        }
    }

    @Test
    fun aMangaBookmarkedWholeAndAtAChapterIsListedOnce() {
        // lector's bookmarks already hold chapter 1 of Reino de Dragones.
        StubServer.seed.user(1)!!.bookmarks.add(StubBookmark(7))
        logIn(context)
        launchSettings().use {
            clickItem("Activar notificaciones de capitulos")
            waitText("Reino de Dragones")
            // One row for two bookmarks of the same manga shows that the list merges them.
            compose.onAllNodesWithText("Reino de Dragones").assertCountEquals(1)
        }
    }

    @Test
    fun theNotificationButtonSchedulesChapterChecksOnceGranted() {
        val work = { WorkManager.getInstance(context) }
        // True while any work under the unique name is not finished, that is, still enqueued,
        // blocked or running.
        val scheduled = {
            work().getWorkInfosForUniqueWork("mv_chapter_updates_worker").get().any { !it.state.isFinished }
        }
        launchSettings().use { scenario ->
            work().cancelUniqueWork("mv_chapter_updates_worker").result.get()
            clickItem("Activar verificador de capitulos nuevos")
            // Not granted yet: the app asks, and the user grants it.
            scenario.onActivity {
                // Robolectric records the activity's last permission request. The test checks that
                // it asked for POST_NOTIFICATIONS alone, grants it, then delivers the answer with
                // the same request code, as the system would.
                val request = shadowOf(it).lastRequestedPermission
                assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
                shadowOf(it.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
                it.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
            }
            compose.waitUntil(10_000) { scheduled() }

            // Already granted: scheduled at once.
            work().cancelUniqueWork("mv_chapter_updates_worker").result.get()
            clickItem("Activar verificador de capitulos nuevos")
            compose.waitUntil(10_000) { scheduled() }
            assertEquals("Notificaciones de capitulos activadas.", ShadowToast.getTextOfLatestToast())
        }
    }
}
