/*
 * Turns a per-chapter key function into an index-based one via items[index].
 */
package com.pridatia.app

class ChapterItemsKey(
    private val key: (ChapterItem) -> Any,
    private val items: List<ChapterItem>,
) : (Int) -> Any { override fun invoke(index: Int) = key(items[index]) }
