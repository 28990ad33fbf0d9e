package com.pridatia.app

/**
 * Passes only the manga id to the handler, not the whole item.
 */
internal class OpenSupportedMangaAction(private val onOpenManga: Function1<Int, Unit>, private val supported: SupportedManga) : Function0<Unit> {
    override fun invoke() {
        onOpenManga(supported.mangaId)
    }
}
