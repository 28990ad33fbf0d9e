package com.pridatia.app

/**
 * One choice of a list filter: value is what the query sends, label what the chip shows.
 */
data class FilterOption(
    val value: String = "",
    val label: String = ""
)
