package com.pridatia.app

import android.content.Context
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import coil.Coil
import coil.ImageLoader
import coil.intercept.Interceptor
import coil.request.ImageResult
import com.pridatia.stub.StubServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

// What the app-level tests share: the stand-in's fresh data, a session, and finding text in lists.

/**
 * The stand-in runs with its seed data again, and the app starts logged out with empty caches and
 * its HTTP calls run in place.
 */
internal fun startOnFreshStub(context: Context) {
    runHttpCallsInPlace()
    StubServer.start()
    StubServer.reset()
    SessionStore.clear(context)
    AppCache.clearAll()
}

/** Logs in on the stand-in and keeps the session as the app does. */
internal fun logIn(context: Context, username: String = "lector", password: String = "lector123") = runBlocking {
    SessionStore.save(context, ApiClient.api.login(AuthLoginRequest(username, password)).token)
}

/**
 * The compose rule resumes effects on whichever thread answers them; on OkHttp's own threads a
 * Toast after a call fails for want of a Looper, and screens race their tests. Calls run in place,
 * on the main thread, so that effects go on there as they do on a device.
 */
private fun runHttpCallsInPlace() {
    val field = okhttp3.Dispatcher::class.java.getDeclaredField("executorServiceOrNull").apply { isAccessible = true }
    field.set(ApiClient.okHttpClient.dispatcher, object : java.util.concurrent.AbstractExecutorService() {
        override fun execute(command: Runnable) = command.run()
        override fun shutdown() = Unit
        override fun shutdownNow(): MutableList<Runnable> = mutableListOf()
        override fun isShutdown() = false
        override fun isTerminated() = false
        override fun awaitTermination(timeout: Long, unit: java.util.concurrent.TimeUnit) = true
    })
}

internal fun ComposeTestRule.shown(text: String) = onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

/** Waits for the text, scrolling the screen's lists to it. */
internal fun ComposeTestRule.waitScrolledTo(text: String) = waitUntil(15_000) {
    val lists = onAllNodes(hasScrollToNodeAction())
    lists.fetchSemanticsNodes().indices.forEach { runCatching { lists[it].performScrollToNode(hasText(text)) } }
    shown(text)
}

/** Waits for the text, scrolling the screen's lists to it, and taps it. */
internal fun ComposeTestRule.clickScrolledTo(text: String) {
    waitScrolledTo(text)
    onAllNodesWithText(text)[0].performClick()
}

/** Waits until the open manga detail has asked for the account: its me call, then the bookmarks. */
internal fun ComposeTestRule.waitDetailKnowsAccount() = waitUntil(15_000) { AppCache.bookmarks != null }

/**
 * The first page's picture loads last, as it may on a device: the stand-in's page 1 and a saved
 * page_001 wait half a second. `Coil.reset()` undoes it.
 */
internal fun loadFirstPageLast(context: Context) = Coil.setImageLoader(
    ImageLoader.Builder(context).interceptorDispatcher(Dispatchers.IO).components {
        add(object : Interceptor {
            override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
                val data = chain.request.data.toString()
                if (data.endsWith("-p1.png") || data.endsWith("page_001.png")) delay(500)
                return chain.proceed(chain.request)
            }
        })
    }.build()
)
