package com.pridatia.app

/**
 * A reply without items yields an empty list.
 */
internal data class TopDonorsResponse(val items: List<TopDonor> = emptyList())
