package com.pridatia.app

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

/**
 * Devuelve un lambda sin argumentos que calcula la terna
 * (totalImageItems, lastVisibleIndex, nextUnlocked) a partir del
 * [imageListState], el [chapter] actual y los estados de capítulos
 * disponibles. El capítulo de referencia es el último capítulo extra
 * cargado o, si no hay, [chapter].
 */
fun nextChapterLookup(
    imageListState: LazyListState,
    chapter: ChapterResponse,
    chaptersState: MutableState<LoadState<ChaptersResponse>>,
    continuousExtraChapters: MutableState<List<ChapterResponse>>
): () -> Triple<Int, Int, ChapterItem?> = {
    val layout = imageListState.layoutInfo
    val total = layout.totalItemsCount
    val last = layout.visibleItemsInfo.lastOrNull()?.index ?: -1
    val chapters = (chaptersState.value as? LoadState.Success<ChaptersResponse>)?.data?.items ?: emptyList()
    val anchorIndex = continuousExtraChapters.value.lastOrNull()?.index ?: chapter.index
    val nextUnlocked = chapters.find {
        // Next means index minus one, so chapter indexes count down as reading goes on; a locked
        // next chapter yields null.
        it.index == anchorIndex - 1 && !it.isLocked
    }
    Triple(total, last, nextUnlocked)
}
