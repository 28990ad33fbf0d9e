/*
 * Returns a MangaItem's id as an untyped key for identifying items.
 */
package com.pridatia.app

internal object MangaShelfItemIdSelector : (MangaItem) -> Any {
    override fun invoke(it: MangaItem) = it.id
}
