/*
 * Builds a key as taxonomy, a colon, then slug, so equal slugs from different taxonomies stay
 * distinct.
 */
package com.pridatia.app

internal object GenreFilterKey : (GenreFilterOption) -> Any {
    override fun invoke(genre: GenreFilterOption): Any {
        return genre.taxonomy + ":" + genre.slug
    }
}
