package com.pridatia.app

/**
 * Devuelve el content-type del elemento de [items] en la posición pedida.
 */
internal class ItemContentTypeLookup<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>
) : (Int) -> Any? {

    /**
     * Index must be within items, otherwise the list lookup throws; a null content type is allowed.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
