package com.pridatia.app

/**
 * Index-to-key adapter whose key may be null; index must be valid.
 */
private class HomeItemsDefaultKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
