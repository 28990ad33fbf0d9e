/*
 * Maps a list index to its item's content type through the wrapped function.
 */
package com.pridatia.app

class StatusItemContentType(private val contentType: (Any?) -> Any?, private val items: List<Any?>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items.get(index))
    }
}
