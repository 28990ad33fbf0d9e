/*
 * Session check result: whether the user is authenticated, the expiry value and that user.
 */
package com.pridatia.app

import com.google.gson.annotations.SerializedName

data class AuthMeResponse(
    val authenticated: Boolean = false,
    @SerializedName("expires_at") val expiresAt: Long = 0,
    val user: AuthUser = AuthUser(),
)
