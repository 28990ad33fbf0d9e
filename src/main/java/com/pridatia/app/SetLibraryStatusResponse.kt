/*
 * Gson maps a library status reply here; fields absent from the JSON keep their defaults.
 */
package com.pridatia.app

import com.google.gson.annotations.SerializedName

data class SetLibraryStatusResponse(
    @SerializedName("manga_id") val mangaId: Int = 0,
    val status: String = "",
    @SerializedName("status_label") val statusLabel: String = ""
)
