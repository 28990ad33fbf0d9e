/*
 * Maps a lazy-row index to the key of the ranking option at that index, using the supplied key
 * function.
 */
package com.pridatia.app

class RankingKeyLookup(
    private val key: (FilterOption) -> Any,
    private val items: List<FilterOption>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return key(item)
    }
}
