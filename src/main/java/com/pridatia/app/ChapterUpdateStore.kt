/*
 * Keeps two timestamps per manga in a private SharedPreferences file: the latest chapter time the
 * user has seen and the latest one already notified. Reads return 0 when nothing is stored, and
 * writes clamp negative values to 0.
 */
package com.pridatia.app

import android.content.Context
import android.content.SharedPreferences

object ChapterUpdateStore {
    private const val PREFS_NAME = "mv_chapter_updates"
    /**
     * Keys are prefix plus manga id, for example seen_42 and notified_42.
     */
    private const val KEY_SEEN_PREFIX = "seen_"
    private const val KEY_NOTIFIED_PREFIX = "notified_"

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun getSeenTs(context: Context, mangaId: Int): Long =
        prefs(context).getLong(KEY_SEEN_PREFIX + mangaId, 0L)

    // Seeing a chapter also counts as having been notified about it.
    fun markSeen(context: Context, mangaId: Int, latestTs: Long) {
        // Both keys go in one edit, so a single apply() stores them together.
        prefs(context).edit()
            .putLong(KEY_SEEN_PREFIX + mangaId, latestTs.coerceAtLeast(0L))
            .putLong(KEY_NOTIFIED_PREFIX + mangaId, latestTs.coerceAtLeast(0L))
            .apply()
    }

    fun getNotifiedTs(context: Context, mangaId: Int): Long =
        prefs(context).getLong(KEY_NOTIFIED_PREFIX + mangaId, 0L)

    /**
     * Moves only the notified mark and leaves the seen mark unchanged.
     */
    fun markNotified(context: Context, mangaId: Int, latestTs: Long) {
        prefs(context).edit().putLong(KEY_NOTIFIED_PREFIX + mangaId, latestTs.coerceAtLeast(0L)).apply()
    }
}
