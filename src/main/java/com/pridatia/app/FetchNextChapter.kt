package com.pridatia.app

/**
 * Carga el capítulo [upNext] para el modo scroll continuo. Pide el
 * capítulo a la API por índice, pasando también el slug si no está en
 * blanco.
 */
suspend fun fetchNextChapter(mangaId: Int, upNext: ChapterItem): ChapterResponse {
    return ApiClient.api.getChapter(
        mangaId,
        upNext.index,
        upNext.chapterSlug.takeIf { it.isNotBlank() }
    )
}
