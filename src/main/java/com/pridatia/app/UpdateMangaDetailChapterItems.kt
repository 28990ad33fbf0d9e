/*
 * Copies loaded chapter items into the list state when the chapter load has succeeded.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal fun updateMangaDetailChapterItems(
    chapterStateSnapshot: LoadState<ChaptersResponse>,
    chapterItemsState: MutableState<List<ChapterItem>>
) {
    // Any other load state keeps the previous list instead of clearing it.
    if (chapterStateSnapshot is LoadState.Success) {
        chapterItemsState.value = chapterStateSnapshot.data.items
    }
}
