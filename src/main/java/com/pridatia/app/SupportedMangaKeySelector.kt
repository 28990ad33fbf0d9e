/*
 * Selects a supported manga's id, for use as a list item key.
 */
package com.pridatia.app

internal object SupportedMangaKeySelector : (SupportedManga) -> Any {
    override fun invoke(it: SupportedManga): Any = it.mangaId
}
