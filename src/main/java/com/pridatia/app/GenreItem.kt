/*
 * Value type with id, name and slug, all required at construction.
 */
package com.pridatia.app

data class GenreItem(
    val id: Int,
    val name: String,
    val slug: String
)
