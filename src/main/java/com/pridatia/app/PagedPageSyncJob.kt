/*
 * Copies the pager's current page into pagedImageIndex, but only in paged mode for manga content;
 * null content fails the type check and leaves the index untouched.
 */
package com.pridatia.app

internal class PagedPageSyncJob(
    private val content: ChapterContent?,
    private val pagerState: androidx.compose.foundation.pager.PagerState,
    private val readerPagedMode: androidx.compose.runtime.MutableState<Boolean>,
    private val pagedImageIndex: androidx.compose.runtime.MutableIntState,
) {
    fun run() {
        if (readerPagedMode.value && content?.type == "manga") {
            pagedImageIndex.intValue = pagerState.currentPage
        }
    }
}
