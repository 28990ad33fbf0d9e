/*
 * Builds an unlock request from a chapter's id, index and slug, then sends it for the given manga.
 */
package com.pridatia.app

internal suspend fun unlockChapterResult(mangaId: Int, chapter: ChapterItem): UnlockChapterResponse {
    // A non-positive id or a blank slug is sent as null, while the index is always passed.
    val chapterId = chapter.chapterId.takeIf { it > 0 }
    val chapterIndex = chapter.index
    val chapterSlug = chapter.chapterSlug.takeIf { it.isNotBlank() }
    return ApiClient.api.unlockChapter(
        mangaId,
        UnlockChapterRequest(chapterId = chapterId, capIndex = chapterIndex, chapterSlug = chapterSlug),
    )
}
