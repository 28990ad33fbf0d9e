/*
 * Content-type function that ignores its argument and always returns null.
 */
package com.pridatia.app

object MangaShelfNullContentType : (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? = null
}
