/*
 * Turns a per-record key function into a lookup by list index.
 */
package com.pridatia.app

class ItemKeyLambda(
	val key: (OfflineMangaRecord) -> Any, val items: List<OfflineMangaRecord>): (Int) -> Any {
	override fun invoke(index: Int): Any = key(items[index])
}
