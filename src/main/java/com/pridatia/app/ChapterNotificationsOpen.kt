/*
 * Click action for a chapter notification. It stores latestTs as seen for the bookmarked manga,
 * then passes that manga's id to onOpenManga.
 */
package com.pridatia.app

import android.content.Context

internal class ChapterNotificationsOpen(
    private val context: Context,
    private val item: BookmarkItemResponse,
    private val latestTs: Long,
    private val onOpenManga: (Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        ChapterUpdateStore.markSeen(context, item.manga.id, latestTs)
        onOpenManga(item.manga.id)
    }
}
