/*
 * Key function that ignores its argument and always returns null.
 */
package com.pridatia.app

object NullItemKey : (Any?) -> Void? {
    override fun invoke(it: Any?): Void? = null
}
