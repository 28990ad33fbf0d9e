package com.pridatia.app

/**
 * Devuelve la clave del elemento de [items] en la posición pedida.
 */
internal class ItemKeyLookup<T>(
    private val key: (T) -> Any,
    private val items: List<T>
) : (Int) -> Any {

    /**
     * Index must be within items, otherwise the list lookup throws; key must not return null.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
