/*
 * Adapts a per-option content-type function to the index-based form a lazy list calls; an index
 * outside items throws.
 */
package com.pridatia.app

class GenreContentTypeLookup(
    private val contentType: (GenreFilterOption) -> Any?,
    private val items: List<GenreFilterOption>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return contentType(item)
    }
}
