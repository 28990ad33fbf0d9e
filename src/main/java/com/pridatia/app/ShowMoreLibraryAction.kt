/*
 * Grows the visible count for one status by a page, capped at that status's item count; for
 * example, 40 + 20 with 50 items gives 50.
 */
package com.pridatia.app

class ShowMoreLibraryAction(
    private val pageSize: Int,
    private val statusItems: List<LibraryItem>,
    private val visibleLibraryCount: androidx.compose.runtime.MutableIntState,
) : () -> Unit {
    override fun invoke() {
        visibleLibraryCount.intValue =
            minOf(visibleLibraryCount.intValue + pageSize, statusItems.size)
    }
}
