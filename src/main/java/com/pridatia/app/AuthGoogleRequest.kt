/*
 * Request body that sends a Google ID token under the id_token key.
 */
package com.pridatia.app

import com.google.gson.annotations.SerializedName

data class AuthGoogleRequest(
    @SerializedName("id_token") val idToken: String,
)
