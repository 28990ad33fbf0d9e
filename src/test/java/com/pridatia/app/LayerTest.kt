package com.pridatia.app

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.pridatia.stub.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The layer's rules that need time, the worker or the server: cache expiry, chapter checks, push tokens. */
@RunWith(RobolectricTestRunner::class)
class LayerTest {
    /**
     * Each test starts on a freshly seeded stub, so the user, manga and chapter ids asserted below
     * match the seed.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        startOnFreshStub(context)
    }

    // App classes are instrumented here so that their System.currentTimeMillis follows the shadow clock.
    @Test
    @Config(instrumentedPackages = ["com.pridatia.app"])
    fun localCheckpointMarksOnlyItsChapterAndKeepsTheCacheUntilFiveMinutesPass() {
        AppCache.chaptersByMangaId[1] = ChaptersResponse(listOf(ChapterItem(index = 1), ChapterItem(index = 2)))
        AppCache.history = HistoryListResponse(listOf(HistoryItemResponse(MangaItem(id = 3)), HistoryItemResponse(MangaItem(id = 1))))
        // Checkpoint at chapter index 2 of manga 1: only that chapter becomes read, and manga 1
        // moves to the front of history, so [3, 1] becomes [1, 3].
        AppCache.updateLocalCheckpoint(1, ChapterResponse(index = 2))
        // A blank slug must not match every other blank-slug chapter.
        assertEquals(listOf(false, true), AppCache.chaptersByMangaId[1]!!.items.map { it.isRead })
        assertEquals(listOf(1, 3), AppCache.history!!.items.map { it.manga.id })

        // Four minutes is inside the five-minute lifetime, so purgeIfStale keeps the cache.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(4))
        AppCache.purgeIfStale()
        assertNotNull(AppCache.history)
        // Four plus two makes six minutes, past the limit, so history and every chapter list are
        // dropped together.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2))
        AppCache.purgeIfStale()
        assertNull(AppCache.history)
        assertTrue(AppCache.chaptersByMangaId.isEmpty())
    }

    // WorkManager is one per process and outlives a Robolectric test (MainActivity may have started it
    // in an earlier one): each test gets its own, as WorkManagerTestInitHelper gives one. Its factory is
    // a Kotlin top-level function, reached by name as the unpacked AAR has no module file. Robolectric
    // leaves applicationInfo.processName unset once the manifest has meta-data, so the process is named,
    // or WorkManager takes it for a secondary one and runs nothing.
    private val workManager: WorkManager by lazy {
        val configuration = Configuration.Builder().setDefaultProcessName(context.packageName).build()
        val fresh = Class.forName("androidx.work.impl.WorkManagerImplExtKt")
            .getMethod("createWorkManager", Context::class.java, Configuration::class.java)
            .invoke(null, context, configuration) as WorkManagerImpl
        // Set as the delegate so the app's own WorkManager lookups reach this instance and not one
        // left by an earlier test.
        WorkManagerImpl.setDelegate(fresh)
        fresh
    }

    private fun runChapterCheck(): List<Notification> {
        val request = OneTimeWorkRequestBuilder<ChapterUpdatesWorker>().build()
        val work = workManager
        work.enqueue(request)
        // Ten-second wall-clock limit. Each pass idles the main Looper so anything the work posts
        // there runs, then sleeps so its background threads can move on.
        val deadline = System.nanoTime() + 10_000_000_000
        while (work.getWorkInfoById(request.id).get()?.state?.isFinished != true) {
            check(System.nanoTime() < deadline) { "chapter check did not finish" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val manager = context.getSystemService(NotificationManager::class.java)!!
        // Cancelling after reading means each call returns only what its own run posted.
        return shadowOf(manager).allNotifications.also { manager.cancelAll() }
    }

    @Test
    fun chapterCheckNotifiesFollowedMangasOnlyForChaptersNotYetNotified() {
        // Notifications are permitted, so an empty result here comes from being logged out.
        shadowOf(context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        assertTrue(runChapterCheck().isEmpty())

        logIn(context)
        // The first run after login sums up the followed mangas in one notification. The second
        // finds nothing new because all were already notified.
        val first = runChapterCheck().single()
        assertEquals("3 mangas con nuevos capitulos", first.extras.getString(Notification.EXTRA_TITLE))
        assertTrue(runChapterCheck().isEmpty())

        // A new chapter of one followed manga.
        StubServer.seed.manga(4)!!.updatedAt += 60
        val next = runChapterCheck().single()
        assertEquals("Nuevo capitulo disponible", next.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Risas en la Oficina", next.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    private fun lastSentFcmToken() =
        context.getSharedPreferences("mv_fcm_sync", Context.MODE_PRIVATE).getString("last_sent_token", "")

    private fun newTokenAndWait(token: String) {
        // Completion is detected by a new MvFcm log line, not by the preference, because a refused
        // send leaves the preference unchanged.
        val before = ShadowLog.getLogsForTag("MvFcm").size
        FcmRegistrationSync.onNewToken(context, token)
        val deadline = System.nanoTime() + 10_000_000_000
        while (ShadowLog.getLogsForTag("MvFcm").size == before) {
            check(System.nanoTime() < deadline) { "token sync did not finish" }
            Thread.sleep(20)
        }
    }

    @Test
    fun newFcmTokenCountsAsSentOnlyOnceTheServerTookIt() {
        logIn(context)
        // The padded token is stored trimmed, both locally and on the server.
        newTokenAndWait(" tok-a ")
        assertEquals("tok-a", lastSentFcmToken())
        assertTrue("tok-a" in StubServer.seed.user(1)!!.fcm)

        // With a session the server refuses, tok-b never reaches the server and the saved token is
        // left empty instead of still reading tok-a.
        SessionStore.save(context, "1.refused")
        newTokenAndWait("tok-b")
        assertEquals("", lastSentFcmToken())
        assertFalse("tok-b" in StubServer.seed.user(1)!!.fcm)
    }
}
