/*
 * Function object that returns a GenreItem's name as a CharSequence and holds no state.
 */
package com.pridatia.app

internal object HeroCarouselGenreNameSelector : (GenreItem) -> CharSequence {
    override fun invoke(it: GenreItem) = it.name
}
