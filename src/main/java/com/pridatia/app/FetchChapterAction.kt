package com.pridatia.app

private class FetchChapterAction(
    private val mangaId: Int,
    private val chapter: ChapterItem
) {
    // A blank slug is sent as null so the chapter is looked up by index only.
    suspend operator fun invoke() =
        ApiClient.api.getChapter(mangaId, chapter.index, chapter.chapterSlug.takeIf { value -> value.isNotBlank() })
}
