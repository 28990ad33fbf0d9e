package com.pridatia.app

import android.content.Context
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.pridatia.stub.StubManga
import com.pridatia.stub.StubServer
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Home's two tabs and the filter screen, driven from MainActivity against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class HomeScreenTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        startOnFreshStub(context)
    }

    private fun waitText(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun gone(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()

    /** Brings a node of Home's grid into view; the grid composes only what is on screen. */
    private fun scrollTo(text: String) =
        compose.onAllNodes(hasScrollToIndexAction()).onFirst().performScrollToNode(hasText(text))

    private fun openLibraryTab() {
        waitText("Ultimas actualizaciones")
        compose.onNodeWithText("Biblioteca").performClick()
        waitText("Genero")
    }

    @Test
    fun homeShowsTheSeededMangasOnBothTabs() {
        ActivityScenario.launch(MainActivity::class.java).use {
            waitText("Populares esta semana")
            waitText("Recien agregados")
            waitText("Pequeños Detectives") // newest: slider and recent shelf
            openLibraryTab()
            waitText("Resultados (6)") // the NSFW two stay out while the setting is off
        }
    }

    @Test
    fun searchAndGenreShowTheServersMatchesAndAnEmptyResultSaysSo() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openLibraryTab()
            compose.onNode(hasSetTextAction()).performTextInput("  dragones ")
            compose.onNodeWithContentDescription("Search").performClick()
            waitText("Resultados para \"dragones\" (1)")
            waitText("Reino de Dragones")
            // Clearing drops the search and the draft together.
            compose.onNodeWithText("Limpiar filtros").performClick()
            waitText("Resultados (6)")
            compose.onNodeWithText("Romance").performClick()
            waitText("Resultados (1)")
            waitText("Corazón de Cristal")
            compose.onNode(hasSetTextAction()).performTextInput("espada")
            compose.onNodeWithContentDescription("Search").performClick()
            // The search keeps the genre filter: no romance is called "espada".
            waitText("No hay mangas para este filtro.")
        }
    }

    @Test
    fun pagesFollowTheServersPagination() {
        // 21 mangas make two pages of 20; the extras are the oldest, so page 2 holds the last one.
        repeat(15) { StubServer.seed.mangas.add(StubManga(id = 100 + it, title = "Extra $it", chapters = 1)) }
        ActivityScenario.launch(MainActivity::class.java).use {
            openLibraryTab()
            waitText("Resultados (21)")
            scrollTo("Pagina 1 / 2")
            compose.onNodeWithText("Anterior").assertIsNotEnabled()
            assertTrue(gone("Extra 14"))
            compose.onNodeWithText("Siguiente").performClick()
            waitText("Pagina 2 / 2")
            waitText("Extra 14")
            compose.onNodeWithText("Siguiente").assertIsNotEnabled()
            // The filter screen's new query starts again from page 1.
            compose.onNodeWithText("Filtros").performClick()
            waitText("Aplicar")
            compose.onNodeWithText("Fantasía").performClick()
            compose.onNodeWithText("Finalizado").performClick()
            compose.onNodeWithText("Aplicar").performClick()
            waitText("Resultados (1)")
            waitText("Reino de Dragones")
            scrollTo("Pagina 1 / 1")
        }
    }

    @Test
    fun nsfwSettingIsSentWithTheQuery() {
        NsfwPrefsStore.setEnabled(context, true)
        ActivityScenario.launch(MainActivity::class.java).use {
            openLibraryTab()
            waitText("Resultados (8)")
            scrollTo("Jardín Prohibido")
        }
    }

    @Test
    fun openingACardOpensItsDetail() {
        ActivityScenario.launch(MainActivity::class.java).use {
            waitText("Corazón de Cristal")
            compose.onAllNodesWithText("Corazón de Cristal").onFirst().performClick()
            waitText("Dos rivales de conservatorio descubren que comparten el mismo sueño.")
        }
    }

    @Test
    fun filterScreenAppliesItsQueryToHomesResults() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openLibraryTab()
            compose.onNodeWithText("Filtros").performClick()
            waitText("Aplicar")
            compose.onNodeWithText("Corea").performClick()
            compose.onNodeWithText("Aplicar").performClick()
            waitText("Resultados (2)")
            waitText("Risas en la Oficina")
        }
    }

    @Test
    fun aFailedLoadShowsTheErrorAndRetryLoadsAgain() {
        StubServer.failing = true
        ActivityScenario.launch(MainActivity::class.java).use {
            waitText("Ultimas actualizaciones")
            compose.onNodeWithText("Biblioteca").performClick()
            waitText("Servicio no disponible.")
            StubServer.failing = false
            compose.onNodeWithText("Reintentar").performClick()
            waitText("Resultados (6)")
        }
    }
}
