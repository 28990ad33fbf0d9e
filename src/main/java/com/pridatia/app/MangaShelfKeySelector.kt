/*
 * Turns an item key function into key lookup by index into items.
 */
package com.pridatia.app

class MangaShelfKeySelector(private val key: (MangaItem) -> Any, private val items: List<MangaItem>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key.invoke(items[index])
}
