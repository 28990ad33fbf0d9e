package com.pridatia.app

/**
 * Always returns null for any item.
 */
private object HomeItemsNullKey : (Any) -> Nothing? {
    override fun invoke(item: Any): Nothing? = null
}
