package com.pridatia.app

private class ItemKeyLookup<T>(
    private val key: (T) -> Any,
    private val items: List<T>
) : (Int) -> Any {

    /**
     * Index must be within items, otherwise the list lookup throws.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
