/*
 * Reply holding a success flag and a message; an instance built without arguments reports false.
 */
package com.pridatia.app

data class SelectPrizeResponse(
    val success: Boolean = false,
    val message: String = ""
)
