package com.pridatia.app

/**
 * Devuelve la clave del elemento de [items] en la posición pedida.
 */
class ItemKeyLookup(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    /**
     * An index outside items throws, and key must not return null.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
