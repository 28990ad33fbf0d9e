/*
 * Maps a list index to the key computed for that insignia.
 */
package com.pridatia.app

class InsigniaKey(
    private val key: (ProfileInsignia) -> Any,
    private val items: List<ProfileInsignia>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
