package com.pridatia.app

// Every item shares the same (null) content type
object NullContentType : (Any?) -> Any? {
    /**
     * Returning null means every item is treated as the same content type.
     */
    override fun invoke(it: Any?): Any? {
        return null
    }
}
