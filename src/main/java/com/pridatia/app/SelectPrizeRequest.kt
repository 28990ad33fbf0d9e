package com.pridatia.app

import com.google.gson.annotations.SerializedName

// --- RULETA: escoger premio ------------------------
//  body: { "prize_title": "...", "prize_category": "..." }
data class SelectPrizeRequest(
    @SerializedName("prize_title") val prizeTitle: String = "",
    @SerializedName("prize_category") val prizeCategory: String = ""
)
