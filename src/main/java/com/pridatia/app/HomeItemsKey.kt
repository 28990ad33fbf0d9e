package com.pridatia.app

/**
 * Turns an index into a key; index must be within items or this throws.
 */
private class HomeItemsKey(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
