/*
 * Donation request and reply bodies; reply fields default to false and empty.
 */
package com.pridatia.app

data class DonateStarsRequest(
    val amount: Int
)

data class DonateStarsResponse(
    val success: Boolean = false,
    val message: String = ""
)
