/*
 * Request body that equips or unequips one insignia, sent as insignia_id.
 */
package com.pridatia.app

import com.google.gson.annotations.SerializedName

data class ToggleInsigniaRequest(
    @SerializedName("insignia_id") val insigniaId: Int,
    val equip: Boolean
)
