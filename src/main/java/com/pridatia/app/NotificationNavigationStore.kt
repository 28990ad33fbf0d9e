/*
 * Holds a manga id taken from a launch intent until the UI consumes it. updateFromIntent stores an
 * extracted id only when it is positive, so an intent without an id keeps any earlier pending id.
 * consumePendingMangaId returns the id and resets it to null. Because it is Compose state, readers
 * recompose when it changes.
 */
package com.pridatia.app

import android.content.Intent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

internal object NotificationNavigationStore {
    private const val EXTRA_MANGA_ID = "mv_notification_manga_id"

    /**
     * Observable state that only this object's methods can write.
     */
    var pendingMangaId: Int? by mutableStateOf<Int?>(null)
        private set

    fun updateFromIntent(intent: Intent?) {
        val value = extractMangaId(intent)
        if (value > 0) {
            pendingMangaId = value
        }
    }

    fun consumePendingMangaId(): Int? {
        val current = pendingMangaId
        pendingMangaId = null
        return current
    }

    private fun extractMangaId(intent: Intent?): Int {
        if (intent == null) return 0

        val explicit = intent.getIntExtra(EXTRA_MANGA_ID, 0)
        if (explicit > 0) return explicit

        // Push payloads may carry the id under either key, as a number or a string.
        val extras = intent.extras ?: return 0
        val raw = extras.get("manga_id")
        // Accepts an Int, a Long or a numeric String; "42" gives 42, while "abc" or any other type
        // gives 0.
        val fromSnake = when (raw) {
            is Int -> raw
            is Long -> raw.toInt()
            is String -> raw.toIntOrNull() ?: 0
            else -> 0
        }
        if (fromSnake > 0) return fromSnake

        // Reads the first key again with type-tolerant parsing, which catches a String value that
        // getIntExtra ignores.
        val rawAlt = extras.get(EXTRA_MANGA_ID)
        return when (rawAlt) {
            is Int -> rawAlt
            is Long -> rawAlt.toInt()
            is String -> rawAlt.toIntOrNull() ?: 0
            else -> 0
        }
    }

}
