/*
 * Adapts a per-insignia content-type function to the index-based form lazy lists take.
 */
package com.pridatia.app

class InsigniaContentType(
    private val contentType: (ProfileInsignia) -> Any?,
    private val items: List<ProfileInsignia>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
