/*
 * Supplies the page count captured at construction; every call returns that value.
 */
package com.pridatia.app


internal class PagerStatePageCount(private val mangaPageCount: Int) : () -> Int {
    override fun invoke(): Int = mangaPageCount
}
