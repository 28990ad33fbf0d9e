package com.pridatia.app

/**
 * Key function that ignores its argument and always returns null.
 */
internal object HomeItemsNullKey : (Any) -> Nothing? {
    override fun invoke(item: Any): Nothing? = null
}
