package com.pridatia.app

private class ItemContentTypeLookup<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>
) : (Int) -> Any? {

    /**
     * Index must be within items, otherwise the list lookup throws.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
