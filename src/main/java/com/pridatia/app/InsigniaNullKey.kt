/*
 * Returns null for any argument, giving insignia rows one content type.
 */
package com.pridatia.app

object InsigniaNullKey : (Any?) -> Nothing? {
    override fun invoke(insignia: Any?): Nothing? {
        return null
    }
}
