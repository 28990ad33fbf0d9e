package com.pridatia.app

/**
 * Content-type selector that puts all items in the same null type.
 */
object NullContentType : (Any) -> Any? {
    override fun invoke(it: Any): Nothing? {
        return null
    }
}
