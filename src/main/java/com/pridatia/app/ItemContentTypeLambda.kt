/*
 * Turns a per-record content-type function into a lookup by list index.
 */
package com.pridatia.app

class ItemContentTypeLambda(
	val contentType: (OfflineMangaRecord) -> Any?, val items: List<OfflineMangaRecord>): (Int) -> Any? {
	override fun invoke(index: Int): Any? = contentType(items[index])
}
