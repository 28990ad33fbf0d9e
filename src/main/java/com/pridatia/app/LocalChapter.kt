/*
 * Reports a resolved chapter as read to the API using its id and index, and falls back to the
 * current slug when its own slug is blank.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal suspend fun markReadResult(
    mangaId: Int,
    resolvedChapter: ChapterResponse,
    currentChapterSlug: MutableState<String?>
): Map<String, Any> = ApiClient.api.markRead(MarkReadRequest(
    mangaId,
    resolvedChapter.chapterId,
    resolvedChapter.index,
    resolvedChapter.chapterSlug.ifBlank { readCurrentChapterSlug(currentChapterSlug) }
))
