/*
 * Returns null as the content type for any item it is given.
 */
package com.pridatia.app

object NullContentTypeFunction : (Any?) -> Void? {
    override fun invoke(item: Any?): Void? = null
}
