package com.pridatia.app

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's call layer (clients, token header, error mapping) against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ApiLayerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        startOnFreshStub(context)
    }

    @Test
    fun bothClientsSendTheSavedTokenAndNoneAfterClear() = runBlocking {
        val login = ApiClient.api.login(AuthLoginRequest("lector", "lector123"))
        SessionStore.save(context, login.token)
        val me = ApiClient.api.me()
        assertTrue(me.authenticated)
        assertEquals("lector", me.user.username)
        assertTrue(runApiCall { PublicApiClient.api.getObtainedPrizes() } is LoadState.Success)

        SessionStore.clear(context)
        assertFalse(ApiClient.api.me().authenticated)
        assertEquals(LoadState.AuthRequired, runApiCall { PublicApiClient.api.getObtainedPrizes() })
    }

    @Test
    fun serverRefusalsBecomeLoadStates() = runBlocking {
        // A wrong password is a message to show, not an expired session.
        assertEquals(
            LoadState.Error("Usuario o contrasena incorrectos."),
            runAuthApiCall { ApiClient.api.login(AuthLoginRequest("lector", "mal")) }
        )
        assertEquals(LoadState.Error("Manga no encontrado."), runApiCall { ApiClient.api.getManga(999) })
        SessionStore.save(context, "1.caducado")
        assertEquals(LoadState.AuthRequired, runApiCall { ApiClient.api.me() })
    }
}
