/*
 * Grows the visible history count by one page, capped at the history size; for example, 20 + 20
 * with 30 items gives 30.
 */
package com.pridatia.app

class LoadMoreHistoryAction(
    private val pageSize: Int,
    private val history: List<HistoryItemResponse>,
    private val visibleHistoryCount: androidx.compose.runtime.MutableIntState,
) : () -> Unit {
    override fun invoke() {
        visibleHistoryCount.intValue = minOf(visibleHistoryCount.intValue + pageSize, history.size)
    }
}
