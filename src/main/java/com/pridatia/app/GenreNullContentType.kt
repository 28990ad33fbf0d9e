package com.pridatia.app

/**
 * Content-type function that returns null for any item it is given.
 */
object GenreNullContentType : (Any) -> Any? {
    override fun invoke(it: Any): Nothing? {
        return null
    }
}
