/*
 * Gson-mapped profile badge: display fields plus ownership and equipped flags, with defaults used
 * when a JSON key is absent.
 */
package com.pridatia.app

import com.google.gson.annotations.SerializedName

data class ProfileInsignia(
    val id: Int = 0,
    val name: String = "",
    val image: String = "",
    val requisito: String = "",
    @SerializedName("condition_label") val conditionLabel: String = "",
    val owned: Boolean = false,
    val equipped: Boolean = false,
)
