package com.pridatia.app

/**
 * Devuelve el content-type del elemento de [items] en la posición pedida.
 */
class ItemContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * An index outside items throws, but a null content type is allowed.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
