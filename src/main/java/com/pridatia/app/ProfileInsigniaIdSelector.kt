/*
 * Selects an insignia's id, for use as a list item key.
 */
package com.pridatia.app

internal object ProfileInsigniaIdSelector : (ProfileInsignia) -> Any {
    override fun invoke(it: ProfileInsignia): Any = it.id
}
