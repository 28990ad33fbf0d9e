package com.pridatia.app

import com.google.gson.annotations.SerializedName

/**
 * Respuesta de tracking de vistas.
 */
data class MangaViewTrackResponse(
    val ok: Boolean = false,
    @SerializedName("manga_id") val mangaId: Int = 0,
    val views: Int = 0
)
