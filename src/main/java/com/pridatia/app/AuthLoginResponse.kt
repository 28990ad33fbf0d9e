/*
 * Login result holding the session token, its expires_at value and the signed-in user.
 */
package com.pridatia.app

import com.google.gson.annotations.SerializedName

data class AuthLoginResponse(
    val token: String = "",
    @SerializedName("expires_at") val expiresAt: Long = 0,
    val user: AuthUser = AuthUser(),
)
