/*
 * Adapts an item-based content-type function to lookup by index into items.
 */
package com.pridatia.app

class MangaShelfContentTypeSelector(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
