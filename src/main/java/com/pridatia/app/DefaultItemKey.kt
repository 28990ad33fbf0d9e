/*
 * Ignores its argument and returns null for every item given.
 */
package com.pridatia.app

object DefaultItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
