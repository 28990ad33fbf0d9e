/*
 * Tests the profile tab of MainActivity: password and Google sign-in, equipping an insignia, and
 * logout, each starting from a fresh StubServer. The profile is opened from the bottom bar once
 * Inicio is shown, and texts are awaited by substring. scrollTo keeps retrying the scroll until
 * the node can be reached, because the profile's sections arrive one after another. Login results
 * are checked both on screen, through the user's @ name, and in SessionStore's saved value.
 */
package com.pridatia.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Login and the account on Profile, through MainActivity against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileScreenTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        startOnFreshStub(context)
    }

    private fun waitText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    // The profile's sections load one after another: wait until the list can reach the node.
    private fun scrollTo(matcher: SemanticsMatcher) = compose.waitUntil(10_000) {
        // runCatching turns a failed scroll, thrown while the node is not yet in the list, into
        // false, so waitUntil tries again for up to 10 seconds.
        runCatching { compose.onNode(hasScrollToNodeAction()).performScrollToNode(matcher) }.isSuccess
    }

    private fun openProfile() {
        // Waiting for Inicio makes sure the bottom bar exists before its Rounded.Person item is
        // clicked.
        waitText("Inicio")
        compose.onNodeWithTag("Rounded.Person").performClick()
    }

    @Test
    fun emptyAndWrongPasswordShowTheirMessagesAndTheRightOneLogsIn() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openProfile()
            waitText("Iniciar sesion")
            // Submitting with both fields empty gives the empty-fields message.
            compose.onNodeWithText("Entrar").performClick()
            waitText("Ingresa usuario y contrasena.")
            compose.onNodeWithText("Usuario").performTextInput("lector")
            compose.onNodeWithText("Contrasena").performTextInput("nope")
            compose.onNodeWithText("Entrar").performClick()
            waitText("Usuario o contrasena incorrectos.")
            // Replacement rather than input, so the wrong password is overwritten instead of
            // appended to.
            compose.onNodeWithText("Contrasena").performTextReplacement("lector123")
            compose.onNodeWithText("Entrar").performClick()
            waitText("@lector")
            // The saved session's text before its first dot is expected to be 1 for this account.
            assertEquals("1", SessionStore.load(context).substringBefore("."))
        }
    }

    @Test
    fun googleSignInWithAnAcceptedIdTokenLogsIn() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openProfile()
            waitText("Entrar con Google")
            compose.onNodeWithText("Entrar con Google").performClick()
            // No Play services here: the sign-in activity's answer is handed back as the host would.
            var started: Intent? = null
            compose.waitUntil(10_000) {
                // Polls the shadow activity for the intent it started for a result, since the
                // sign-in starts after the click rather than at once.
                scenario.onActivity { started = shadowOf(it).peekNextStartedActivityForResult()?.intent }
                started != null
            }
            // Builds the signed-in account object the result carries, with fixed test values.
            val account = GoogleSignInAccount.zaa(
                "g-2", "google:ana@example.com", "ana@example.com", null, null, null, null, 0L, "g-2", emptySet<Scope>()
            )
            scenario.onActivity {
                // Delivers RESULT_OK with the account under the googleSignInAccount extra,
                // answering the captured intent so the app's result handling runs.
                shadowOf(it).receiveResult(started!!, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
            }
            waitText("@ana")
            // This account's session text starts with 2 before its first dot.
            assertEquals("2", SessionStore.load(context).substringBefore("."))
        }
    }

    @Test
    fun anEquippedInsigniaIsShownEquippedAfterARefresh() {
        logIn(context)
        ActivityScenario.launch(MainActivity::class.java).use {
            openProfile()
            waitText("@lector")
            // Adding hasClickAction keeps the match to the insignia's clickable node.
            val comentarista = hasText("Comentarista") and hasClickAction()
            scrollTo(comentarista)
            // The node must also read Obtenida, an earned but unequipped state; clicking it equips
            // the insignia.
            compose.onNode(comentarista and hasText("Obtenida")).performClick()
            compose.waitUntil(10_000) {
                compose.onAllNodes(comentarista and hasText("Equipada")).fetchSemanticsNodes().isNotEmpty()
            }
            // Leaving Profile drops its state: coming back loads the profile again.
            compose.onNodeWithTag("Rounded.Home").performClick()
            compose.onNodeWithTag("Rounded.Person").performClick()
            waitText("@lector")
            scrollTo(comentarista)
            // It is still Equipada after the reload, so the choice was kept on the server.
            compose.onNode(comentarista and hasText("Equipada")).assertExists()
        }
    }

    @Test
    fun logoutGivesTheLoginForm() {
        logIn(context)
        ActivityScenario.launch(MainActivity::class.java).use {
            openProfile()
            waitText("@lector")
            scrollTo(hasText("Cerrar sesion"))
            compose.onNodeWithText("Cerrar sesion").performClick()
            waitText("Iniciar sesion")
            // Logout leaves the saved session empty.
            assertEquals("", SessionStore.load(context))
        }
    }
}
