package com.pridatia.app

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Bật/tắt chế độ đọc theo trang `readerPagedMode` cho manga và cuộn danh sách/pager đến vị trí tương ứng ở chế độ kia. */
internal class ReaderPagedModeToggle(
    private val content: ChapterContent?,
    private val imageListState: LazyListState,
    private val scope: CoroutineScope,
    private val readerPagedMode: MutableState<Boolean>,
    private val pagedImageIndex: MutableIntState,
    private val pagerState: PagerState,
    private val mangaPageCount: Int,
) : () -> Unit {
    /**
     * Only content of type "manga" can switch modes. For any other type, or null content, this
     * does nothing.
     */
    override fun invoke() {
        if (content?.type == "manga") {
            val next = !readerPagedMode.value
            readerPagedMode.value = next
            if (next) {
                // The list's first visible index becomes the pager start. For example, if item 7
                // is on screen, paging opens at page 7.
                val index = imageListState.firstVisibleItemIndex.coerceAtLeast(0)
                pagedImageIndex.intValue = index
                // The index is clamped to the range 0 to mangaPageCount-1; with no pages it is 0.
                scope.launch { pagerState.scrollToPage(index.coerceAtMost(mangaPageCount - 1).coerceAtLeast(0)) }
            } else {
                // When switching back to list mode, the list scrolls to the pager's current page
                // so the reading position is kept.
                scope.launch { imageListState.scrollToItem(pagerState.currentPage.coerceAtLeast(0)) }
            }
        }
    }
}
