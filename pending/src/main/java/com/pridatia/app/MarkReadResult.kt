package com.pridatia.app

import androidx.compose.runtime.MutableState

/**
 * Passes the current index, possibly null, alongside the slug, so either can identify the chapter.
 */
internal suspend fun fetchChapter(
    mangaId: Int,
    currentCapIndex: MutableState<Int?>,
    currentChapterSlug: MutableState<String>
): ChapterResponse = ApiClient.api.getChapter(mangaId, readCurrentCapIndex(currentCapIndex), readCurrentChapterSlug(currentChapterSlug))
