/*
 * Maps a list index to the key of the option at that position.
 */
package com.pridatia.app

class StatusItemKey(private val key: (FilterOption) -> Any, private val items: List<FilterOption>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items.get(index))
    }
}
