package com.pridatia.app

internal class PagedScrollJob(
    private val content: ChapterContent?,
    private val mangaPageCount: Int,
    private val pagerState: androidx.compose.foundation.pager.PagerState,
    private val readerPagedMode: androidx.compose.runtime.MutableState<Boolean>,
    private val pagedImageIndex: androidx.compose.runtime.MutableIntState,
) {
    suspend fun run() {
        if (readerPagedMode.value && content?.type == "manga") {
            // Clamps a saved index into range, for example 12 with 10 pages becomes 9. With zero
            // pages, coerceIn throws because the range is empty.
            val target = pagedImageIndex.intValue.coerceIn(0, mangaPageCount - 1)
            pagerState.scrollToPage(target)
        }
    }
}
