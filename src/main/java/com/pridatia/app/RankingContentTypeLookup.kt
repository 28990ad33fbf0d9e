/*
 * Index-based content-type lookup for ranking options: it reads items[index] and passes that
 * option to the given function.
 */
package com.pridatia.app

class RankingContentTypeLookup(
    private val contentType: (FilterOption) -> Any?,
    private val items: List<FilterOption>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return contentType(item)
    }
}
