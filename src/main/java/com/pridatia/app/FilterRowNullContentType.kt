/*
 * Content-type function that gives null for every item.
 */
package com.pridatia.app

internal object FilterRowNullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?) = null
}
