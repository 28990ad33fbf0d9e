/*
 * Tests the reader, reached by launching MainActivity on a manga's detail and clicking a chapter,
 * along with reader helpers called directly: fetchChapter, nextChapterLookup, PagedPageSyncJob,
 * ZoomToggleAction and maxZoomOffsetFor. Each test starts from a fresh StubServer and an empty
 * mv_reader_settings preferences file, and Coil is reset after each one. Screen tests wait on
 * content descriptions such as Pagina, Opciones, Siguiente and Anterior. Persistence of settings
 * is checked by closing one scenario and opening the chapter again in a second. The direct tests
 * build Compose state objects by hand and read the values the helpers write into them.
 */
package com.pridatia.app

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.unit.IntSize
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import coil.Coil
import com.pridatia.stub.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The reader as a manga's detail opens it in MainActivity, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class ReaderScreenTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before fun setUp() {
        startOnFreshStub(context)
        // Cleared with commit, which writes at once, so reader settings saved by an earlier test,
        // as the paged-mode test saves them, cannot reach this one.
        context.getSharedPreferences("mv_reader_settings", Context.MODE_PRIVATE).edit().clear().commit()
    }

    /**
     * A fresh image loader per test keeps one test's cached pages out of the next.
     */
    @After fun resetImages() = Coil.reset()

    private fun shown(text: String) = compose.shown(text)

    private fun waitFor(text: String) = compose.waitScrolledTo(text)

    /** Opens the manga's detail and, from its list, the chapter. */
    private fun openChapter(mangaId: Int, title: String): ActivityScenario<MainActivity> {
        // The detail opens first from the manga_id extra; the chapter is then clicked in its list.
        val scenario = ActivityScenario.launch<MainActivity>(Intent(context, MainActivity::class.java).putExtra("manga_id", "$mangaId"))
        compose.clickScrolledTo(title)
        // Opciones appears once the reader is showing; the scenario is returned for the caller to
        // close with use.
        compose.waitUntil(15_000) { compose.onAllNodes(hasContentDescription("Opciones")).fetchSemanticsNodes().isNotEmpty() }
        return scenario
    }

    private fun waitTitle(title: String) = compose.waitUntil(15_000) { shown(title) }

    @Test fun chapterShowsItsPagesAndNextAndPreviousStopAtTheEnds() {
        openChapter(2, "Capitulo 3").use {
            compose.waitUntil(15_000) { compose.onAllNodes(hasContentDescription("Pagina")).fetchSemanticsNodes().isNotEmpty() }
            // The chapter list comes in its own call; until then there is no next chapter.
            compose.waitUntil(15_000) { compose.onAllNodes(hasContentDescription("Siguiente") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
            // From Capitulo 3 the next chapter is Capitulo 4.
            compose.onNodeWithContentDescription("Siguiente").performClick()
            waitTitle("Capitulo 4")
            // The newest chapter has no next one.
            compose.onNodeWithContentDescription("Siguiente").assertIsNotEnabled()
            // Steps back one chapter at a time, each awaited by its title, down to Capitulo 1.
            for (older in listOf("Capitulo 3", "Capitulo 2", "Capitulo 1")) {
                compose.onNodeWithContentDescription("Anterior").performClick()
                waitTitle(older)
            }
            // Capitulo 1 is the oldest, so Anterior is disabled, while Siguiente leads back to
            // Capitulo 2.
            compose.onNodeWithContentDescription("Anterior").assertIsNotEnabled()
            compose.onNodeWithContentDescription("Siguiente").assertIsEnabled().performClick()
            waitTitle("Capitulo 2")
        }
    }

    @Test fun chapterLoadsBySlugWhenNoIndexIsGiven() = runBlocking {
        // Every screen passes the index along with the slug; the slug alone still names the chapter.
        val chapter = fetchChapter(2, mutableStateOf(null), mutableStateOf("capitulo-3"))
        assertEquals("Capitulo 3", chapter.title)
        assertEquals(3, chapter.content?.pages?.size)
    }

    @Test fun pagedModeAutoScrollAndBlueLightSurviveARestart() {
        // Paging starts on the first page in view, which stays the first page whatever loads first.
        loadFirstPageLast(context)
        openChapter(2, "Capitulo 3").use {
            // Waits for a page with real height, so a decoded image is laid out before paging is
            // switched on.
            compose.waitUntil(15_000) { compose.onAllNodes(hasContentDescription("Pagina")).fetchSemanticsNodes().any { it.boundsInRoot.height > 1f } }
            compose.onNodeWithContentDescription("Modo paginado").performClick()
            // 1/3 shows paging began on the first of three pages.
            waitTitle("1/3")
            compose.onNodeWithContentDescription("Opciones").performClick()
            // The first two toggles of the options dialog; the second one's on state is checked
            // right after its click.
            val switches = compose.onAllNodes(isToggleable() and hasAnyAncestor(isDialog()))
            switches[0].performClick()
            switches[1].performClick().assertIsOn()
        }
        // A second launch, after the first scenario has closed, reads the settings back from
        // storage.
        openChapter(2, "Capitulo 3").use {
            // The mode button now offers Modo continuo, so paged mode was kept.
            compose.waitUntil(15_000) { compose.onAllNodes(hasContentDescription("Modo continuo")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("Opciones").performClick()
            val switches = compose.onAllNodes(isToggleable() and hasAnyAncestor(isDialog()))
            // Both toggles switched on in the first launch are still on.
            switches[0].assertIsOn()
            switches[1].assertIsOn()
        }
    }

    /**
     * Overrides the class's qualifiers with a shorter screen for this test only.
     */
    @Test @Config(qualifiers = "w360dp-h320dp")
    fun slowAutoScrollMovesANovelsText() {
        // Speed 30 is half a pixel a step.
        ReaderSettingsStore.save(context, ReaderSettingsState(autoScrollEnabled = true, autoScrollSpeed = 30f))
        openChapter(3, "Capitulo 1").use {
            // Matches the scrolling container that holds the novel chapter's opening text.
            val text = SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange) and
                hasAnyDescendant(hasText("Capitulo 1 de El Último Bibliotecario."))
            compose.waitUntil(15_000) {
                // A scroll position above 0 with no touch input shows auto-scroll moved the text.
                compose.onAllNodes(text).fetchSemanticsNodes().any { it.config[SemanticsProperties.VerticalScrollAxisRange].value() > 0f }
            }
        }
    }

    @Test fun readingMarksTheChapterReadInTheHistory() {
        logIn(context)
        openChapter(4, "Capitulo 2").use {
            // The read set records manga and chapter as "4:2"; polling waits for the reader's
            // report to reach the server.
            compose.waitUntil(15_000) { "4:2" in StubServer.seed.user(1)!!.read }
            // The history lists newest first, so its first item is this reading.
            val latest = runBlocking { ApiClient.api.getHistory() }.items.first()
            assertEquals(4, latest.manga.id)
            assertEquals("Capitulo 2", latest.chapter?.title)
        }
    }

    @Test fun chapterCommentIsPostedAndAnswered() {
        logIn(context)
        openChapter(1, "Capitulo 1").use {
            compose.onNodeWithContentDescription("Comentarios").performClick()
            waitFor("Este capítulo me dejó sin palabras.")
            compose.onNode(hasSetTextAction() and hasText("Escribe tu comentario")).performTextInput("Gran capitulo")
            // The first Publicar is the chapter comment form's button.
            compose.onAllNodesWithText("Publicar")[0].performClick()
            waitFor("Gran capitulo")
            val posted = StubServer.seed.comments.single { it.content == "Gran capitulo" }
            // Both the comment and its reply are expected to carry cap 1, and the reply a nonzero
            // parent.
            assertEquals(1, posted.cap)
            // The first Responder belongs to the first comment in the list; its reply field and
            // Send button use English labels.
            compose.onAllNodesWithText("Responder")[0].performClick()
            compose.onNode(hasSetTextAction() and hasText("Write a reply")).performTextInput("Yo tambien")
            compose.onAllNodesWithText("Send")[0].performClick()
            // Waits for the reply to arrive in StubServer before checking its fields.
            compose.waitUntil(15_000) { StubServer.seed.comments.any { it.content == "Yo tambien" } }
            val reply = StubServer.seed.comments.single { it.content == "Yo tambien" }
            assertEquals(1, reply.cap)
            assertTrue(reply.parent != 0)
        }
    }

    @Test fun nextChapterIsTheUnlockedOneBelowTheLastLoaded() {
        // Three chapters, newest first: 2, 1, and a locked 0.
        val chapters = mutableStateOf<LoadState<ChaptersResponse>>(LoadState.Success(ChaptersResponse(listOf(
            ChapterItem(index = 2), ChapterItem(index = 1), ChapterItem(index = 0, isLocked = true)
        ))))
        val extra = mutableStateOf<List<ChapterResponse>>(emptyList())
        // The reader is on chapter 2; the third value the lookup returns is the next chapter to
        // load.
        val lookup = nextChapterLookup(LazyListState(), ChapterResponse(index = 2), chapters, extra)
        // The next one below 2 is 1, which is unlocked.
        assertEquals(1, lookup().third?.index)
        // Once chapter 1 counts as already loaded, the only one left below is the locked 0, so no
        // next chapter is offered.
        extra.value = listOf(ChapterResponse(index = 1))
        assertNull(lookup().third)
    }

    @Test fun pagerPageIsRecordedOnlyInPagedMangaMode() {
        // A pager on page 2 of 3.
        val pager = PagerState(currentPage = 2) { 3 }
        val index = mutableIntStateOf(0)
        // A manga with paging off and a novela with paging on both leave the index at 0.
        PagedPageSyncJob(ChapterContent(type = "manga"), pager, mutableStateOf(false), index).run()
        PagedPageSyncJob(ChapterContent(type = "novela"), pager, mutableStateOf(true), index).run()
        assertEquals(0, index.intValue)
        // Only a manga with paged mode on copies the pager's page, 2, into the index.
        PagedPageSyncJob(ChapterContent(type = "manga"), pager, mutableStateOf(true), index).run()
        assertEquals(2, index.intValue)
    }

    @Test fun zoomTogglesBetweenFitAndTwoAndAHalfWithinItsBounds() {
        val scale = mutableFloatStateOf(1f)
        val offset = mutableStateOf(Offset(30f, 40f))
        // Bound to the scale and offset states that it rewrites on each call.
        val toggle = ZoomToggleAction(scale, offset)
        // From fit at 1 the toggle zooms to 2.5; a second toggle returns to 1 and resets the
        // offset from 30, 40 to zero.
        toggle(Offset.Zero)
        assertEquals(2.5f, scale.floatValue)
        toggle(Offset.Zero)
        assertEquals(1f, scale.floatValue)
        assertEquals(Offset.Zero, offset.value)
        // For 200 by 400 at 2.5, the expected bounds equal (scale − 1) × size / 2 on each axis:
        // 1.5 × 200 / 2 = 150 and 1.5 × 400 / 2 = 300.
        assertEquals(Offset(150f, 300f), maxZoomOffsetFor(mutableStateOf(IntSize(200, 400)), 2.5f))
    }
}
