/*
 * Stores a seen flag in private shared preferences, under a key built from a hash of the token and
 * the changelog hash. With a blank token, hasSeen returns true and markSeen writes nothing.
 */
package com.pridatia.app

import android.content.Context
import android.content.SharedPreferences

// Remembers, per token and changelog hash, whether the changelog has been seen.
object AppChangelogStore {
    private const val PREFS_NAME = "mv_app_changelog"
    private const val KEY_SEEN_PREFIX = "seen_"

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private fun key(token: String, changelogHash: String): String {
        // Unsigned hash of the token keeps the key compact.
        val tokenHash = token.hashCode().toLong().and(0xffffffff.toLong()).toString()
        // A blank changelog hash is stored under "default", so all blank hashes share one flag per
        // token.
        val hashPart = if (changelogHash.isBlank()) "default" else changelogHash
        return KEY_SEEN_PREFIX + tokenHash + "|" + hashPart
    }

    fun hasSeen(context: Context, token: String, changelogHash: String): Boolean {
        if (token.isBlank()) return true
        return prefs(context).getBoolean(key(token, changelogHash), false)
    }

    fun markSeen(context: Context, token: String, changelogHash: String) {
        if (token.isBlank()) return
        prefs(context).edit().putBoolean(key(token, changelogHash), true).apply()
    }
}
