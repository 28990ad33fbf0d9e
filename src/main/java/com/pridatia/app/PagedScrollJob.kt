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
            // pages it is 0.
            val target = pagedImageIndex.intValue.coerceAtMost(mangaPageCount - 1).coerceAtLeast(0)
            pagerState.scrollToPage(target)
        }
    }
}
