package com.pridatia.app

/**
 * Index-to-key adapter; index must be valid.
 */
internal class HomeItemsDefaultKey(
    private val key: (HomeFeedEntry) -> Any,
    private val items: List<HomeFeedEntry>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
