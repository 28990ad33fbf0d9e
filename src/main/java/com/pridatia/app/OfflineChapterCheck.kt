/*
 * Suspending wrapper that returns OfflineReaderStore.hasOfflineChapters for the captured context.
 */
package com.pridatia.app

import android.content.Context

internal class OfflineChapterCheck(private val context: Context) {
    suspend operator fun invoke(): Boolean {
        return OfflineReaderStore.hasOfflineChapters(context)
    }
}
