package com.pridatia.app

// Content type function that gives every item no content type.
internal object NoContentType : (Any?) -> Any? {

    /**
     * Returning null puts all items in one shared reuse pool.
     */
    override fun invoke(item: Any?): Any? = null
}
