/*
 * Holds paging state for a list; Gson maps its snake_case keys, and defaults fill any absent ones.
 */
package com.pridatia.app

import com.google.gson.annotations.SerializedName

data class Pagination(
    val page: Int = 1,
    @SerializedName("per_page") val perPage: Int = 20,
    @SerializedName("total_items") val totalItems: Int = 0,
    @SerializedName("total_pages") val totalPages: Int = 1,
    @SerializedName("has_next") val hasNext: Boolean = false
)
