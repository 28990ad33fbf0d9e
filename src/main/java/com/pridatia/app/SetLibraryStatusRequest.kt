/*
 * Gson body with a required mangaId, serialized as manga_id, and an optional status string.
 */
package com.pridatia.app

import com.google.gson.annotations.SerializedName

data class SetLibraryStatusRequest(
    @SerializedName("manga_id") val mangaId: Int,
    val status: String = ""
)
