/*
 * Adapts a per-thread key function to an index-based lazy-list key lookup.
 */
package com.pridatia.app

class ItemKeyFunction(
    private val key: (ThreadedComment) -> Any,
    private val items: List<ThreadedComment>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
