/*
 * Supplies a page count equal to the number of tab titles, read on each call.
 */
package com.pridatia.app

class PagerPageCount(
    private val tabTitles: List<String>,
) : () -> Int {
    override fun invoke(): Int = tabTitles.size
}
