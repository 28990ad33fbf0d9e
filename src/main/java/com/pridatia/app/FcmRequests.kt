/*
 * Push-token bodies; registration sends platform "android" unless told otherwise.
 */
package com.pridatia.app

data class FcmRegisterRequest(
    val token: String,
    val platform: String = "android"
)

data class FcmUnregisterRequest(
    val token: String
)
