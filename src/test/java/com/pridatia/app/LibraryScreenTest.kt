/*
 * Drives MainActivity's library tab through Compose UI tests on Robolectric, with StubServer reset
 * before each test by startOnFreshStub. Each test logs in, or deliberately does not, then launches
 * the activity and opens the library through the bottom-bar node tagged Rounded.AutoStories. It
 * moves between status tabs with openTab, which first waits for a ready label so the tab row is in
 * its final form. Checks read both the screen, by waiting for texts, and StubServer's seeded user
 * data, which some tests also change before launch to set up paging or a failure.
 */
package com.pridatia.app

import android.content.Context
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.pridatia.stub.StubBookmark
import com.pridatia.stub.StubServer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The library screen (bookmarks, status tabs, history) from MainActivity against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class LibraryScreenTest {
    /**
     * An empty rule: each test launches MainActivity itself through ActivityScenario, and the rule
     * only finds and drives that activity's nodes.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // Runs before every test so each starts from the same seeded server state; tests that need
        // an account call logIn afterwards.
        startOnFreshStub(context)
    }

    /**
     * Polls for up to 15 seconds until at least one node carries exactly this text; on timeout
     * waitUntil throws rather than returning false.
     */
    private fun waitText(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * True when no node shows the text right now; it does not wait, so callers first wait for
     * something else to appear.
     */
    private fun gone(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()

    private fun openLibrary() {
        // The bottom-bar item is matched by its test tag; waiting first avoids clicking before the
        // activity's first composition contains it.
        compose.waitUntil(15_000) { compose.onAllNodesWithTag("Rounded.AutoStories").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("Rounded.AutoStories").performClick()
    }

    /** The tab row is the first sideways list and composes only the tabs in view; [ready] shows the tabs are final. */
    private fun openTab(title: String, ready: String = "Leyendo") {
        waitText(ready)
        // performScrollToNode fails if the title never appears, so a wrong title shows up here
        // rather than at the click.
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange)).onFirst()
            .performScrollToNode(hasText(title))
        compose.onNodeWithText(title).performClick()
    }

    @Test
    fun loggedOutAsksForLogin() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openLibrary()
            // Without a session the library shows the login form instead of lists; both its title
            // and its password field are awaited.
            waitText("Iniciar sesion")
            waitText("Contrasena")
        }
    }

    @Test
    fun eachTabShowsTheUsersEntriesAndAnItemOpensItsManga() {
        logIn(context)
        ActivityScenario.launch(MainActivity::class.java).use {
            openLibrary()
            waitText("Mi biblioteca")
            waitText("Ultimo: Capitulo 2") // bookmark with a chapter
            waitText("Sin progreso") // bookmark of a whole manga
            // History is its own tab, whose rows show the last seen chapter next to the manga's
            // title.
            openTab("Historial")
            waitText("Visto: Capitulo 4")
            waitText("El Último Bibliotecario")
            openTab("Pendiente")
            waitText("Risas en la Oficina")
            // Tapping a row navigates to that manga's detail, which is confirmed by its synopsis
            // text.
            compose.onNodeWithText("Risas en la Oficina").performClick()
            waitText("El peor empleado del mes, todos los meses.")
        }
    }

    @Test
    fun showMoreRevealsTheRest() {
        logIn(context)
        // 23 bookmarks: the newest 20 are Pequeños Detectives, the seeded three come after them.
        repeat(20) { StubServer.seed.user(1)!!.bookmarks.add(StubBookmark(8)) }
        ActivityScenario.launch(MainActivity::class.java).use {
            openLibrary()
            waitText("Mostrar mas")
            // Reino de Dragones is one of the three seeded bookmarks, so it lies past the first
            // page and must be absent before Mostrar mas is used.
            assertTrue(gone("Reino de Dragones"))
            // Swipes the vertical list up so the Mostrar mas button at its end is in view before
            // it is clicked.
            compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)).performTouchInput { swipeUp() }
            compose.onNodeWithText("Mostrar mas").performClick()
            waitText("Reino de Dragones")
            // Once every bookmark is loaded the button disappears, so no further page is offered.
            assertTrue(gone("Mostrar mas"))
        }
    }

    @Test
    fun longPressRemovesTheMangaHereAndOnTheServer() {
        logIn(context)
        ActivityScenario.launch(MainActivity::class.java).use {
            openLibrary()
            openTab("Favorito")
            waitText("Reino de Dragones")
            // A long press removes the entry with no confirmation dialog, after which the tab
            // shows its empty message.
            compose.onNodeWithText("Reino de Dragones").performTouchInput { longClick() }
            waitText("No tienes mangas en \"Favorito\".")
            // The library map is keyed by the manga id as a string, so "7" being absent shows the
            // removal reached the server.
            assertFalse("7" in StubServer.seed.user(1)!!.library)
        }
    }

    @Test
    fun historyEntryOpensItsChapterInTheReader() {
        logIn(context)
        ActivityScenario.launch(MainActivity::class.java).use {
            openLibrary()
            openTab("Historial")
            waitText("Abrir capitulo")
            // Newest first: La Espada del Alba, chapter 2.
            compose.onAllNodesWithText("Abrir capitulo").onFirst().performClick()
            // The reader's title confirms the chosen chapter; page nodes follow once the content
            // has loaded.
            waitText("Capitulo 2")
            compose.waitUntil(15_000) { compose.onAllNodes(hasContentDescription("Pagina")).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun aFailedLoadShowsTheErrorAndRetryLoadsAgain() {
        logIn(context)
        // Set before launch so the very first library request already fails.
        StubServer.failing = true
        ActivityScenario.launch(MainActivity::class.java).use {
            openLibrary()
            openTab("Biblioteca", ready = "Bookmarks") // the one status page before the statuses are known
            // The error text is shown in place of the list.
            waitText("Servicio no disponible.")
            // Cleared before Reintentar so the retry succeeds; the status tabs and the bookmark
            // list then load.
            StubServer.failing = false
            compose.onNodeWithText("Reintentar").performClick()
            waitText("Leyendo")
            waitText("La Espada del Alba")
        }
    }
}
