/*
 * Returns null for every argument, serving as the library rows' content type.
 */
package com.pridatia.app

object LibraryNullKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
