/*
 * Goes from the home list into a manga's comments and opens a commenter's public profile. It then
 * checks the profile's status label, library, wall and supports, both logged in and logged out.
 * The screen size is fixed by Config qualifiers; the wall-posting test uses a taller screen so
 * that both wall messages are in view. Navigation goes through clickScrolledTo, and the @username
 * line is the sign that a profile has loaded.
 */
package com.pridatia.app

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class UserProfileScreenTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Before fun setUp() {
        startOnFreshStub(ApplicationProvider.getApplicationContext())
    }

    /**
     * Unlike the other waits, this one matches whole text only, so a label must equal the string
     * exactly.
     */
    private fun waitFor(text: String) = compose.waitUntil(15_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun click(text: String) = compose.clickScrolledTo(text)

    /** Home → La Espada del Alba → its comments → the commenter's name opens the profile. */
    private fun openCommenterProfile(name: String, username: String) {
        click("La Espada del Alba")
        click("Comentarios")
        click(name)
        // The handle is matched as a substring, so it may sit inside a longer line.
        compose.waitUntil(15_000) { compose.onAllNodes(hasText("@$username", substring = true)).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test fun commenterProfileShowsNameStatusesLibraryAndBackReturns() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openCommenterProfile("Lector Ávido", "lector")
            compose.onNodeWithText("Lector de plata").assertExists()
            click("Biblioteca")
            // The library opens on the first status; its chips are the statuses the profile lists.
            waitFor("Abandonado")
            waitFor("La Espada del Alba")
            click("Completado")
            waitFor("Corazón de Cristal")
            // The wall's author opens their profile; back from it leaves the profiles for the detail.
            click("Muro")
            click("Ana García")
            waitFor("@ana")
            // Back from the second profile skips the first profile and returns to the manga
            // detail, so neither handle may remain on screen.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            waitFor("Comentarios")
            compose.onNodeWithText("@ana").assertDoesNotExist()
            compose.onNodeWithText("@lector").assertDoesNotExist()
        }
    }

    @Test @Config(qualifiers = "w360dp-h1600dp")
    fun wallCommentLoggedInAppearsOnTheWall() {
        // Logs in as a second seeded user, one who already has a message on the lector's wall.
        logIn(ApplicationProvider.getApplicationContext(), "ana", "ana12345")
        ActivityScenario.launch(MainActivity::class.java).use {
            openCommenterProfile("Lector Ávido", "lector")
            click("Muro")
            waitFor("Nos vemos en los comentarios.")
            // The text is padded with spaces; the exact-text wait below passes only if the posted
            // message was trimmed.
            compose.onNodeWithText("Scrivi un messaggio in bacheca").performTextInput("  Nos vemos en el capitulo 6  ")
            click("Pubblica")
            waitFor("Nos vemos en el capitulo 6")
            // Ana's earlier message stands on the same wall page as her new one, both in view.
            waitFor("¡Hola! Gracias por recomendarme La Espada del Alba.")
            // A manga the user supports opens its detail.
            click("Apoyos (2)")
            click("Corazón de Cristal")
            waitFor("Comentarios")
        }
    }

    @Test fun wallCommentLoggedOutAsksForLogin() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openCommenterProfile("Kenji", "kenji")
            click("Muro")
            waitFor("Todavia no hay mensajes en el muro.")
            compose.onNodeWithText("Scrivi un messaggio in bacheca").performTextInput("Hola")
            // Without a session, posting leads to the login prompt instead of adding the message.
            click("Pubblica")
            waitFor("Iniciar sesion")
        }
    }
}
