/*
 * Tests offline reading end to end: chapters of manga 8 are saved through the app's download
 * dialog or directly with OfflineReaderStore.saveChapter, then read from the offline library
 * reached through Settings. Where the saved files alone must serve, StubServer is stopped. Setup
 * seeds a fresh server, makes user 3 VIP and logs in as that account; teardown restarts the server
 * and resets Coil so each later test gets a running server and a new image loader. A custom Toast
 * shadow supplies the main Looper when a toast is built with none. The tests check listings,
 * missing-file handling, and that a failed re-save leaves the earlier copy intact.
 */
package com.pridatia.app

import android.content.Context
import android.os.Looper
import android.widget.Toast
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import coil.Coil
import com.pridatia.stub.StubServer
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import org.robolectric.shadows.ShadowToast

/** Offline reading of Pequeños Detectives (id 8, two chapters of three pages) as kenji, made VIP here for the downloads. */
@RunWith(RobolectricTestRunner::class)
// Native graphics decode the saved pages for real.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [OfflineReadingTest.MainLooperToast::class])
class OfflineReadingTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        startOnFreshStub(context)
        // Set before logIn and launch so the account is already VIP when the detail first loads.
        StubServer.seed.user(3)!!.vip = true
        logIn(context, "kenji", "kenji123")
    }

    @After
    fun restartServer() {
        // Restarts StubServer after every test, because the first test stops it and later tests
        // expect it running.
        StubServer.start()
        // Resets Coil's shared image loader so one test's loader and cache do not carry into the
        // next.
        Coil.reset()
    }

    /**
     * Matches by substring, so a text such as vistas is found inside a longer label.
     */
    private fun waitText(text: String) = compose.waitUntil(15_000) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    /** Settings' offline-reader entry, then the manga's offline detail. */
    private fun openOfflineDetail() {
        // Settings is reached through its bottom-bar test tag, and its list is scrolled so the
        // offline entry can be clicked.
        compose.onNodeWithTag("Rounded.Settings").performClick()
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Abrir lector offline"))
        compose.onNodeWithText("Abrir lector offline").performClick()
        waitText("Biblioteca offline")
        // onNodeWithText needs exactly one match, so the manga appears once in the offline
        // library, with both chapters counted.
        compose.onNodeWithText("Pequeños Detectives").assertExists()
        compose.onNodeWithText("2 capitulo(s) descargados").assertExists()
        compose.onNodeWithText("Abrir").performClick()
        // The offline detail is awaited through Capitulo 2's title.
        waitText("Capitulo 2")
    }

    @Test
    fun downloadedChaptersAreListedAndReadWithTheServerStopped() {
        ActivityScenario.launch(MainActivity::class.java).use {
            waitText("Pequeños Detectives")
            // The home screen may show the title in more than one place, so the first match is
            // clicked.
            compose.onAllNodesWithText("Pequeños Detectives").onFirst().performClick()
            waitText("vistas")
            compose.waitDetailKnowsAccount()
            // Descargar on the detail opens the chapter dialog; its own Descargar button, matched
            // inside the dialog, starts the download.
            compose.onNodeWithText("Descargar").performClick()
            waitText("Descargar capitulos")
            compose.onNode(hasText("Descargar") and hasAnyAncestor(isDialog())).performClick()
            // The count in the toast confirms both chapters were written before the offline
            // screens are opened.
            compose.waitUntil(15_000) { ShadowToast.getTextOfLatestToast() == "2 capítulos descargados." }
            openOfflineDetail()
            // Stopped only after the offline detail is shown, so from here on pages can come only
            // from saved files.
            StubServer.stop()
            loadFirstPageLast(context)
            // Both chapters list 3 pages each.
            compose.onAllNodesWithText("3 paginas").assertCountEquals(2)
            compose.onAllNodesWithText("Leer").onFirst().performClick()
            // A page has height once its saved picture is drawn; the chapter opens on its first page.
            compose.waitUntil(15_000) {
                compose.onAllNodesWithContentDescription("Pagina 1 de 3").fetchSemanticsNodes().any { it.boundsInRoot.height > 0f }
            }
            // No not-found message appears for the opened chapter's files.
            assertTrue(compose.onAllNodesWithText("no encontrada", substring = true).fetchSemanticsNodes().isEmpty())
        }
    }

    @Test
    fun aChapterWhoseFilesAreGoneShowsMissingAndReloadsWithoutIt() {
        runBlocking {
            val manga = ApiClient.api.getManga(8)
            // Saves chapter indexes 0 and 1 straight through the store, bypassing the download UI;
            // getOrThrow fails the test on any save error.
            for (index in 0..1) OfflineReaderStore.saveChapter(context, 8, manga, ApiClient.api.getChapter(8, index, null)).getOrThrow()
        }
        // Storage cleared by hand: the first chapter's pages are gone, its manifest entry stays.
        File(OfflineReaderStore.getChapter(context, 8, 1, null)!!.pages.first()).parentFile!!.deleteRecursively()
        ActivityScenario.launch(MainActivity::class.java).use {
            waitText("Inicio")
            openOfflineDetail()
            // The damaged chapter is flagged, and only the intact one still shows 3 paginas, since
            // onNodeWithText expects a single match.
            compose.onNodeWithText("Archivos no encontrados").assertExists()
            compose.onNodeWithText("3 paginas").assertExists()
            // The missing Capitulo 1 (index 1) sorts first; its delete reloads the list.
            compose.onAllNodesWithText("Eliminar")[0].performClick()
            compose.onNode(hasText("Eliminar") and hasAnyAncestor(isDialog())).performClick()
            // Deleting removes Capitulo 1 from the list; Capitulo 2 stays and the missing-files
            // flag goes away.
            compose.waitUntil(15_000) { compose.onAllNodesWithText("Capitulo 1").fetchSemanticsNodes().isEmpty() }
            compose.onNodeWithText("Capitulo 2").assertExists()
            assertTrue(compose.onAllNodesWithText("Archivos no encontrados").fetchSemanticsNodes().isEmpty())
        }
    }

    @Test
    fun aResaveWhosePageFailsKeepsTheSavedChapter() {
        runBlocking {
            val manga = ApiClient.api.getManga(8)
            val chapter = ApiClient.api.getChapter(8, 1, null)
            OfflineReaderStore.saveChapter(context, 8, manga, chapter).getOrThrow()
            // The second page's address answers 404.
            val pages = chapter.content!!.pages
            // Copies the chapter with only the second page's address changed by a trailing x;
            // every other page is left the same.
            val broken = chapter.copy(content = chapter.content!!.copy(pages = pages.mapIndexed { i, url -> if (i == 1) "${url}x" else url }))
            // The re-save must report failure instead of succeeding with a page short.
            assertTrue(OfflineReaderStore.saveChapter(context, 8, manga, broken).isFailure)
        }
        // Reads chapter index 1 back after the failed save: all three pages from the first save
        // must still exist on disk.
        val saved = OfflineReaderStore.getChapter(context, 8, 1, null)!!.pages
        assertEquals(3, saved.size)
        assertTrue(saved.all { File(it).exists() })
    }

    /**
     * The test's dispatcher resumes effects on the thread that ends a withContext (IO), where the app has
     * the main thread; the download's toasts get the main Looper as they would there.
     */
    @Implements(Toast::class)
    class MainLooperToast : ShadowToast() {
        /**
         * The Toast being constructed, needed to call its real constructor.
         */
        @RealObject private lateinit var real: Toast

        /**
         * Intercepts the Toast(Context, Looper) constructor and calls the real one, passing the
         * main Looper when the given one is null and the given Looper otherwise.
         */
        @Implementation
        protected fun __constructor__(context: Context, looper: Looper?) = Shadow.invokeConstructor(
            Toast::class.java, real, from(Context::class.java, context), from(Looper::class.java, looper ?: Looper.getMainLooper())
        )
    }
}
