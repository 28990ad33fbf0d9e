/*
 * Click callback that passes the bound MangaItem's id to onOpenManga when invoked.
 */
package com.pridatia.app

internal class HeroCarouselGenreOpenMangaAction(
    private val onOpenManga: (Int) -> Unit,
    private val item: MangaItem,
) : () -> Unit {
    override fun invoke() {
        onOpenManga(item.id)
    }
}
