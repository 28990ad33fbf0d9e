/*
 * Maps a lazy-list index to the key of the genre option at that index, using the supplied key
 * function.
 */
package com.pridatia.app

class GenreKeyLookup(
    private val key: (GenreFilterOption) -> Any,
    private val items: List<GenreFilterOption>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return key(item)
    }
}
