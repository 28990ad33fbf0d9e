/*
 * Same index adapter as HomeItemsContentType, but the wrapped function and its result may be null.
 */
package com.pridatia.app

internal class HomeItemsDefaultContentType(
    private val contentType: (HomeFeedEntry) -> Any?,
    private val items: List<HomeFeedEntry>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
