/*
 * Turns a per-chapter content type function into an index-based one via items[index].
 */
package com.pridatia.app

class ChapterItemsContentType(
    private val contentType: (ChapterItem) -> Any?,
    private val items: List<ChapterItem>,
) : (Int) -> Any? { override fun invoke(index: Int) = contentType(items[index]) }
