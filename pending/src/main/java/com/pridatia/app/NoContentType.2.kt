package com.pridatia.app

/**
 * Content-type por defecto de `items`: devuelve null para cualquier elemento.
 */
object NoContentType : (Any?) -> Nothing? {
    /**
     * Returning null for every item puts all items under the same content type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
