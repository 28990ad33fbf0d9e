package com.pridatia.app

/**
 * Index-to-content-type adapter allowing null results; index must be within items.
 */
private class HomeItemsDefaultContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
