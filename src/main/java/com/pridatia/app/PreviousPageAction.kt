/*
 * Moves back one page, and does nothing on page one or below.
 */
package com.pridatia.app

internal class PreviousPageAction(
    private val page: Int,
    private val onPageChange: (Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        if (page > 1) onPageChange(page - 1)
    }
}
