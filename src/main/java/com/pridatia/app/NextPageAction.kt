/*
 * Moves forward one page, but only when the captured response says a next page exists.
 */
package com.pridatia.app

internal class NextPageAction(
    private val response: MangaListResponse,
    private val onPageChange: (Int) -> Unit,
    private val page: Int
) : () -> Unit {
    override fun invoke() {
        if (response.pagination.hasNext) onPageChange(page + 1)
    }
}
