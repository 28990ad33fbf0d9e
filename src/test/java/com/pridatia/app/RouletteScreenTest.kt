/*
 * Drives the roulette screen through MainActivity under Robolectric, checking both the composed UI
 * and StubServer's seed data. setUp runs startOnFreshStub and then logIn before each test.
 * openRoulette then goes from home through the profile's Ruleta button and returns once the
 * balance reads 500, so every test starts from that balance. The first test changes the seed's
 * prize weights in the middle of the test, after the screen has loaded, to fix the server's draw.
 * It then checks where the wheel stopped by comparing on-screen bounds.
 */
package com.pridatia.app

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.pridatia.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.math.abs

/** The roulette, opened from the profile as lector (500 coins, Marco Plateado won), against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class RouletteScreenTest {
    /**
     * The rule sets no content of its own: the tree it queries is the one MainActivity composes
     * once a test launches it through ActivityScenario.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * This is a getter, so each read looks user 1 up in the seed again and sees points or
     * selections the server changed during the test; the !! throws if the seed has no user 1.
     */
    private val lector get() = StubServer.seed.user(1)!!

    @Before
    fun setUp() {
        startOnFreshStub(context)
        logIn(context)
    }

    /**
     * Polls for up to 15 seconds until some node's text contains the string. The match is on a
     * substring, so a label such as "Saldo: 500" is found inside longer text. waitUntil throws on
     * timeout, which fails the test.
     */
    private fun waitText(text: String) = compose.waitUntil(15_000) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    private fun openRoulette(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java).also {
        waitText("Inicio")
        compose.onNodeWithTag("Rounded.Person").performClick()
        waitText("@lector")
        compose.onNodeWithContentDescription("Ruleta").performClick()
        waitText("Saldo: 500")
    }

    @Test
    fun showsTheSeededPrizesAndASpinStopsOnTheServersPrize() {
        openRoulette().use {
            listOf("Marco Dorado", "Marco Plateado", "Girar x1 (100)", "Girar x10 (900)").forEach { waitText(it) }
            // Only the server's draw decides; it draws Fondo Estelar alone.
            StubServer.seed.roulette.prizes.forEach { it.weight = if (it.title == "Fondo Estelar") 1 else 0 }
            compose.onNodeWithText("Girar x1 (100)").performClick()
            waitText("Ganaste: Fondo Estelar")
            compose.onNodeWithText("Aceptar").performClick()
            // The label and the seed must agree: 500 minus the 100 cost of one spin gives 400, so
            // the charge was made on the server's side and not only on screen.
            waitText("Saldo: 400")
            assertEquals(400, lector.points.toInt())
            // The wheel stopped with the won prize under the centred marker.
            val middle = compose.onRoot().fetchSemanticsNode().boundsInRoot.center.x
            // The prize's title may be drawn in several wheel slots, so the centre x of every
            // matching node is taken.
            val slots = compose.onAllNodesWithText("Fondo Estelar").fetchSemanticsNodes().map { it.boundsInRoot.center.x }
            // Passes if any slot's centre lies within 4 pixels of the root's centre. On failure
            // the message prints both values.
            assertTrue("$middle vs $slots", slots.any { abs(it - middle) < 4f })
            // Listed as obtained: the list's rows carry the category.
            compose.waitScrolledTo("Fondos")
        }
    }

    @Test
    fun aSpinBeyondTheBalanceShowsTheRefusal() {
        openRoulette().use {
            // 900 is more than the 500 balance, so the request must be refused.
            compose.onNodeWithText("Girar x10 (900)").performClick()
            waitText("No tienes suficientes monedas.")
            compose.onNodeWithText("Reintentar").assertExists()
            // The refusal leaves the balance untouched, both in the label and in the seed user's
            // points.
            compose.onNodeWithText("Saldo: 500").assertExists()
            assertEquals(500, lector.points.toInt())
        }
    }

    @Test
    fun aSelectedPrizeIsKept() {
        openRoulette().use {
            compose.waitScrolledTo("Seleccionar")
            compose.onNodeWithText("Seleccionar").performClick()
            waitText("Seleccionado")
            // The button belongs to a prize the lector already holds. The seed records the choice
            // in the selected map, keyed by the prize's category.
            assertEquals("Marco Plateado", lector.selected["Marcos"])
        }
    }
}
