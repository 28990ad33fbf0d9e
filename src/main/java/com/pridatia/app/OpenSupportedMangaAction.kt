/*
 * Wraps a supported manga so a tap opens it by its id.
 */
package com.pridatia.app

internal class OpenSupportedMangaAction(private val onOpenManga: (Int) -> Unit, private val supported: SupportedManga) : () -> Unit {
    override fun invoke() {
        onOpenManga(supported.mangaId)
    }
}
