/*
 * Grows a shared visible-bookmark count by one page each time it is invoked.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableIntState
import kotlin.math.min

internal class BookmarkShowMoreAction(
    private val pageSize: Int,
    private val bookmarks: List<BookmarkItemResponse>,
    private val visibleBookmarkCount: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        // The count is capped at the list size: with 20 shown, a page size of 10 and 25 bookmarks,
        // the count becomes 25.
        visibleBookmarkCount.intValue = min(visibleBookmarkCount.intValue + pageSize, bookmarks.size)
    }
}
