package com.pridatia.app

import androidx.compose.runtime.MutableState

/**
 * Passes the current index, possibly null, alongside the slug, so either can identify the chapter.
 */
internal suspend fun fetchChapter(
    mangaId: Int,
    currentCapIndex: MutableState<Int?>,
    currentChapterSlug: MutableState<String?>
): ChapterResponse = ApiClient.api.getChapter(mangaId, readCurrentCapIndex(currentCapIndex), readCurrentChapterSlug(currentChapterSlug))


/**
 * Registra el capítulo [nextData] como leído en el backend y devuelve la
 * respuesta de la API. Si el slug de [nextData] está en blanco se usa el
 * de [upNext].
 */
suspend fun markReadResult(
    mangaId: Int,
    nextData: ChapterResponse,
    upNext: ChapterItem
): Map<String, Any?> {
    val body = MarkReadRequest(
        mangaId = mangaId,
        chapterId = nextData.chapterId,
        capIndex = nextData.index,
        chapterSlug = nextData.chapterSlug.ifBlank { upNext.chapterSlug },
    )
    return ApiClient.api.markRead(body)
}
