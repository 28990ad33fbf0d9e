/*
 * Exercises a manga's detail screen, reached by launching MainActivity with a manga_id extra,
 * against a StubServer seeded fresh before each test. Tests wait and click through the compose
 * helpers waitScrolledTo and clickScrolledTo, confirm dialogs with clickInDialog, and check
 * results on screen, in StubServer's seeded users and comments, or in the latest toast Robolectric
 * recorded. Account-dependent tests log in before opening the detail. The last test calls
 * buildThreadedComments directly, with no screen at all.
 */
package com.pridatia.app

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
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
import org.robolectric.shadows.ShadowToast

/** A manga's detail as MainActivity opens it (the notification's "manga_id"), against the stand-in. */
// No screen-size qualifier: with one, Robolectric never idles on a dialog holding a text field
// (robolectric/robolectric#8460), and the donate dialog holds one.
@RunWith(RobolectricTestRunner::class)
class MangaDetailScreenTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before fun setUp() {
        startOnFreshStub(context)
    }

    /**
     * The id goes in as a string extra; the caller closes the returned scenario with use.
     */
    private fun open(mangaId: Int) =
        ActivityScenario.launch<MainActivity>(Intent(context, MainActivity::class.java).putExtra("manga_id", "$mangaId"))

    private fun shown(text: String) = compose.shown(text)

    private fun waitFor(text: String) = compose.waitScrolledTo(text)

    private fun click(text: String) = compose.clickScrolledTo(text)

    /**
     * Restricts the match to nodes inside a dialog, so a confirm button is found even when the
     * screen beneath shows the same text, as with Eliminar.
     */
    private fun clickInDialog(text: String) = compose.onNode(hasText(text) and hasAnyAncestor(isDialog())).performClick()

    @Test fun detailShowsSynopsisAndChaptersAndSearchFiltersThem() {
        open(1).use {
            waitFor("Una joven herrera forja la espada que puede detener la noche eterna.")
            waitFor("Capitulo 5")
            waitFor("Capitulo 1")
            waitFor("Buscar capitulo")
            // Types 3 into the field labelled Buscar capitulo; afterwards only Capitulo 3 of the
            // listed chapters is expected to remain.
            compose.onNode(hasSetTextAction() and hasText("Buscar capitulo")).performTextInput("3")
            waitFor("Capitulo 3")
            // Waits for Capitulo 5 to go first, since the list updates after the typing; Capitulo
            // 1 is then checked without waiting.
            compose.waitUntil(5_000) { !shown("Capitulo 5") }
            assertFalse(shown("Capitulo 1"))
        }
    }

    @Test fun openingAChapterOpensTheReaderOnIt() {
        open(2).use {
            click("Capitulo 2")
            // Pagina-described nodes appear only once the reader shows the chapter's pages; the
            // title check follows them.
            compose.waitUntil(15_000) { compose.onAllNodes(hasContentDescription("Pagina")).fetchSemanticsNodes().isNotEmpty() }
            assertTrue(shown("Capitulo 2"))
        }
    }

    @Test fun unlockingSpendsStarsAndTheChapterOpens() {
        logIn(context)
        open(1).use {
            // The lock button carries the price; clicking it opens a confirm dialog whose own
            // button reads just Desbloquear.
            click("Desbloquear 5★")
            clickInDialog("Desbloquear")
            compose.waitUntil(15_000) { ShadowToast.getTextOfLatestToast() == "Capitulo desbloqueado." }
            // Exactly 45.0 is expected right after the toast, so the 5-star charge is applied
            // once, on the server.
            assertEquals(45.0, StubServer.seed.user(1)!!.stars, 0.0)
            // The lock disappears once the detail reloads its chapters; only then can Capitulo 6
            // be clicked as an open chapter.
            compose.waitUntil(15_000) { !shown("Desbloquear 5★") }
            click("Capitulo 6")
            compose.waitUntil(15_000) { compose.onAllNodes(hasContentDescription("Pagina")).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test fun tooFewStarsShowsTheServersRefusalAndKeepsTheLock() {
        // Set before logIn and launch so the balance is already below the 5★ price when the unlock
        // is asked for.
        StubServer.seed.user(1)!!.stars = 2.0
        logIn(context)
        open(1).use {
            click("Desbloquear 5★")
            clickInDialog("Desbloquear")
            compose.waitUntil(15_000) { ShadowToast.getTextOfLatestToast() == "No tienes suficientes estrellas." }
            // The balance stays 2.0: a refused unlock charges nothing.
            assertEquals(2.0, StubServer.seed.user(1)!!.stars, 0.0)
            waitFor("Desbloquear 5★")
        }
    }

    @Test fun libraryStatusIsSetAndCleared() {
        logIn(context)
        // A reference to user 1's live library map, so the waits below observe the server's
        // updates.
        val library = StubServer.seed.user(1)!!.library
        open(8).use {
            click("Guardar")
            click("Pendiente")
            // Pendiente is stored on the server as the value plan under key "8".
            compose.waitUntil(15_000) { library["8"] == "plan" }
            click("En biblioteca")
            // Clearing goes through the status button, now reading En biblioteca, and its Quitar
            // de biblioteca option; the key is then removed, not set to an empty value.
            click("Quitar de biblioteca")
            compose.waitUntil(15_000) { library["8"] == null }
            waitFor("Guardar")
        }
    }

    @Test fun donationShowsInTopDonors() {
        // The donate banner is for VIP accounts.
        StubServer.seed.user(3)!!.vip = true
        // Logs in as user 3, the account just made VIP, with that account's own credentials.
        logIn(context, "kenji", "kenji123")
        open(2).use {
            // Opens the Estrellas tab, where an existing 5★ entry shows and the donor's name does
            // not appear yet.
            click("Estrellas")
            waitFor("5★")
            assertFalse(shown("Kenji"))
            click("Donar estrellas")
            // Picks the 10★ amount inside the dialog, then confirms with Donar.
            clickInDialog("10★")
            clickInDialog("Donar")
            waitFor("Kenji")
            waitFor("10★")
            // 290.0 after a 10★ donation: the amount is taken from the donor's own balance.
            assertEquals(290.0, StubServer.seed.user(3)!!.stars, 0.0)
        }
    }

    @Test fun ownCommentIsPostedLikedRepliedEditedAndDeleted() {
        logIn(context)
        open(4).use {
            click("Comentarios")
            // The field is found by its placeholder text together with a set-text action, so a
            // plain label with the same words does not match.
            compose.onNode(hasSetTextAction() and hasText("Escribe tu comentario")).performTextInput("Primer comentario")
            click("Publicar")
            waitFor("Primer comentario")
            click("Me gusta")
            // The like count is part of the button text and reads 1 after this account's like.
            waitFor("Me gusta (1)")
            click("Responder")
            compose.onNode(hasSetTextAction() and hasText("Escribe una respuesta")).performTextInput("Mi respuesta")
            // Index 1 is the reply form's submit button; index 0 is the comment's own Responder
            // action, which opened the form.
            compose.onAllNodesWithText("Responder")[1].performClick()
            waitFor("Mi respuesta")
            click("Editar")
            // The edit field starts filled with the current text, which is how it is matched;
            // replacement swaps its whole content.
            compose.onNode(hasSetTextAction() and hasText("Primer comentario")).performTextReplacement("Comentario editado")
            click("Guardar")
            waitFor("Comentario editado")
            // The edit is checked in StubServer's comments for manga 4, not only on screen.
            assertTrue(StubServer.seed.comments.any { it.m == 4 && it.content == "Comentario editado" })
            click("Eliminar")
            // Deletion asks for confirmation; the dialog's Eliminar sends it.
            clickInDialog("Eliminar")
            compose.waitUntil(15_000) { !shown("Comentario editado") }
            // Afterwards no stored comment has the edited text.
            assertNull(StubServer.seed.comments.firstOrNull { it.content == "Comentario editado" })
        }
    }

    @Test fun downloadsAreRefusedToAnAccountWithoutVip() {
        logIn(context)
        open(8).use {
            // Waited for before clicking, as each test here that checks account-dependent controls
            // does.
            compose.waitDetailKnowsAccount()
            click("Descargar")
            compose.waitUntil(15_000) { ShadowToast.getTextOfLatestToast() == "Descargas solo disponibles para usuarios VIP." }
            // The refusal is only a toast; the chapter-picking dialog never opens.
            assertFalse(shown("Descargar capitulos"))
        }
    }

    @Test fun anotherUsersCommentCanBeAnsweredButNotEdited() {
        // Logs in with a second seeded account, so the comment shown belongs to another user.
        logIn(context, "ana", "ana12345")
        open(2).use {
            click("Comentarios")
            waitFor("Recomendadísimo para fans del romance.")
            compose.waitDetailKnowsAccount()
            // Replying is expected for any logged-in reader, while edit and delete are expected
            // only on the reader's own comments.
            assertTrue(shown("Responder"))
            assertFalse(shown("Editar"))
            assertFalse(shown("Eliminar"))
        }
    }

    @Test fun repliesNestUnderTheirParentOnlyWhenItIsOnThePage() {
        fun comment(id: Int, parent: Int = 0) = ReaderCommentItem(id = id, parentId = parent)
        // Comment 3 names parent 9, which is not in the list, so it stays a top-level thread; 2
        // and 4 nest under 1 in their input order.
        val threads = buildThreadedComments(listOf(comment(1), comment(2, parent = 1), comment(3, parent = 9), comment(4, parent = 1)))
        assertEquals(listOf(1, 3), threads.map { it.comment.id })
        assertEquals(listOf(2, 4), threads[0].replies.map { it.id })
        assertTrue(threads[1].replies.isEmpty())
    }
}
