/*
 * Index-based key lookup: reads items[index] and applies the entry key function to it.
 */
package com.pridatia.app

internal class HomeItemsKey(
    private val key: (HomeFeedEntry) -> Any,
    private val items: List<HomeFeedEntry>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
