/*
 * Checks what each preference-backed store saves and hands back, with no UI involved. Values are
 * saved, an in-memory copy is dropped where a store keeps one, and loads must recover the values
 * from preferences. Robolectric gives each test a fresh application with empty preferences, and
 * the default-value assertions rely on that.
 */
package com.pridatia.app

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What the preference stores keep and hand back once their in-memory state is gone. */
@RunWith(RobolectricTestRunner::class)
class StoresTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun sessionTokenSurvivesRestartTrimmedAndClearDropsIt() {
        // Surrounding spaces are trimmed on save. Nulling authToken imitates a restart, so load
        // must read preferences and also refill authToken.
        SessionStore.save(context, "  7.abc  ")
        SessionStore.authToken = null
        assertEquals("7.abc", SessionStore.load(context))
        assertEquals("7.abc", SessionStore.authToken)

        // A blank token is kept as no token at all.
        SessionStore.save(context, "   ")
        assertNull(SessionStore.authToken)

        SessionStore.save(context, "7.abc")
        SessionStore.clear(context)
        // After clear, load returns an empty string rather than null.
        assertEquals("", SessionStore.load(context))
        assertNull(SessionStore.authToken)
    }

    @Test
    fun themeAndAccentRoundTripAndUnknownValuesFallBack() {
        // With nothing stored, loads fall back to Auto and Blue.
        assertEquals(ThemeMode.Auto, ThemeStore.load(context))
        assertEquals(AccentColor.Blue, ThemeStore.loadAccent(context))
        ThemeStore.save(context, ThemeMode.Amoled)
        ThemeStore.saveAccent(context, AccentColor.Emerald)
        assertEquals(ThemeMode.Amoled, ThemeStore.load(context))
        assertEquals(AccentColor.Emerald, ThemeStore.loadAccent(context))

        // Writes unknown names straight into the store's own preference file; loads must fall back
        // to the defaults instead of throwing.
        context.getSharedPreferences("mv_app_theme", Context.MODE_PRIVATE).edit()
            .putString("theme_mode", "Sepia").putString("accent_color", "Teal").apply()
        assertEquals(ThemeMode.Auto, ThemeStore.load(context))
        assertEquals(AccentColor.Blue, ThemeStore.loadAccent(context))
    }

    @Test
    fun readerSettingsAndPagedModeAreKeptApart() {
        // A fresh load equals a default-constructed state, which relies on the state's equality
        // comparing its fields.
        assertEquals(ReaderSettingsState(), ReaderSettingsStore.load(context))
        val changed = ReaderSettingsState(
            blueLightFilterEnabled = true, blueLightFilterIntensity = 55, autoScrollEnabled = true,
            autoScrollSpeed = 240f, scrollSensitivity = 1.5f, continuousReadingEnabled = true
        )
        ReaderSettingsStore.save(context, changed)
        // Saving the settings leaves paged mode off, and saving paged mode leaves the other
        // settings as they were.
        assertFalse(ReaderSettingsStore.loadPagedMode(context))
        ReaderSettingsStore.savePagedMode(context, true)
        assertEquals(changed, ReaderSettingsStore.load(context))
        assertTrue(ReaderSettingsStore.loadPagedMode(context))
    }

    @Test
    fun nsfwIsOffUntilEnabled() {
        assertFalse(NsfwPrefsStore.isEnabled(context))
        NsfwPrefsStore.setEnabled(context, true)
        assertTrue(NsfwPrefsStore.isEnabled(context))
    }

    @Test
    fun changelogIsSeenPerTokenAndHash() {
        // An empty token counts as seen, so no changelog is shown without a session; otherwise
        // both the token and the hash must match.
        assertTrue(AppChangelogStore.hasSeen(context, "", "h1"))
        assertFalse(AppChangelogStore.hasSeen(context, "1.a", "h1"))
        AppChangelogStore.markSeen(context, "1.a", "h1")
        assertTrue(AppChangelogStore.hasSeen(context, "1.a", "h1"))
        assertFalse(AppChangelogStore.hasSeen(context, "1.a", "h2"))
        assertFalse(AppChangelogStore.hasSeen(context, "2.b", "h1"))
    }

    @Test
    fun seeingAChapterAlsoMarksItNotifiedButNotTheOtherWay() {
        // markNotified sets only the notified time, leaving seen at 0.
        ChapterUpdateStore.markNotified(context, 5, 100L)
        assertEquals(0L, ChapterUpdateStore.getSeenTs(context, 5))
        assertEquals(100L, ChapterUpdateStore.getNotifiedTs(context, 5))
        // A negative seen time reads back as 0, and it also takes notified from 100 down to 0:
        // marking seen overwrites notified too.
        ChapterUpdateStore.markSeen(context, 5, -3L)
        assertEquals(0L, ChapterUpdateStore.getSeenTs(context, 5))
        assertEquals(0L, ChapterUpdateStore.getNotifiedTs(context, 5))
    }

    @Test
    fun notificationMangaIdIsReadFromEitherKeyAndConsumedOnce() {
        NotificationNavigationStore.updateFromIntent(Intent().putExtra("manga_id", "42"))
        // A non-numeric id does not replace the pending 42. Consuming returns the id once, and
        // null on the next call.
        NotificationNavigationStore.updateFromIntent(Intent().putExtra("manga_id", "x"))
        assertEquals(42, NotificationNavigationStore.consumePendingMangaId())
        assertNull(NotificationNavigationStore.consumePendingMangaId())
        // The other key is read as a Long and handed back the same way.
        NotificationNavigationStore.updateFromIntent(Intent().putExtra("mv_notification_manga_id", 9L))
        assertEquals(9, NotificationNavigationStore.consumePendingMangaId())
    }
}
