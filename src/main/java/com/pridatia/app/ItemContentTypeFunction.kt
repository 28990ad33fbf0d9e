/*
 * Adapts a per-thread content-type function to the index-based form lazy lists take.
 */
package com.pridatia.app

class ItemContentTypeFunction(
    private val contentType: (ThreadedComment) -> Any?,
    private val items: List<ThreadedComment>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
