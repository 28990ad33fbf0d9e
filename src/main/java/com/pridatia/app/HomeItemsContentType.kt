package com.pridatia.app

/**
 * Maps an index to the item's content type; index must be within items.
 */
private class HomeItemsContentType(
    private val contentType: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return contentType(items[index])
    }
}
