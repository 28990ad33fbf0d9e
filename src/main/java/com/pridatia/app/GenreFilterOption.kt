/*
 * Value type with id, name, slug and taxonomy, each defaulted when omitted.
 */
package com.pridatia.app

data class GenreFilterOption(
    val id: Int = 0,
    val name: String = "",
    val slug: String = "",
    val taxonomy: String = ""
)
