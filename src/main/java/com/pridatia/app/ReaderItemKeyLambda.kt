/*
 * Maps index i to key(i, items[i]); an out-of-range index throws.
 */
package com.pridatia.app

internal class ReaderItemKeyLambda(
    private val key: (Int, ReaderPageEntry) -> Any,
    private val items: List<ReaderPageEntry>
) : (Int) -> Any {
    override fun invoke(i: Int): Any = key(i, items[i])
}
