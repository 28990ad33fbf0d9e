package com.pridatia.app

internal class ReaderItemContentTypeLambda(
    private val items: List<ReaderPageEntry>
) : (Int) -> Any? {
    // No content type; the item is only read to check the index
    override fun invoke(i: Int): Any? {
        // Throws on an out-of-range index, even though the returned content type is always null.
        items[i]
        return null
    }
}
