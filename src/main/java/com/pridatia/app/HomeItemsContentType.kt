/*
 * Adapts an entry-to-content-type function so that it takes a list index instead.
 */
package com.pridatia.app

internal class HomeItemsContentType(
    private val contentType: (HomeFeedEntry) -> Any,
    private val items: List<HomeFeedEntry>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return contentType(items[index])
    }
}
