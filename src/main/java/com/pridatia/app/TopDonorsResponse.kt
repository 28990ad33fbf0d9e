/*
 * Wraps the donor list, which stays empty when the reply has no items.
 */
package com.pridatia.app

data class TopDonorsResponse(val items: List<TopDonor> = emptyList())
