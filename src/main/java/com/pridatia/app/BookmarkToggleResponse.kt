/*
 * Reply telling whether the item is bookmarked after the request.
 */
package com.pridatia.app

data class BookmarkToggleResponse(
    val bookmarked: Boolean = false
)
