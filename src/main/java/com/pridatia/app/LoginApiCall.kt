/*
 * Sends AuthLoginRequest(u, p) to ApiClient.api.login and returns its AuthLoginResponse unchanged.
 */
package com.pridatia.app

internal class LoginApiCall(private val u: String, private val p: String) {
    suspend operator fun invoke(): AuthLoginResponse {
        return ApiClient.api.login(AuthLoginRequest(u, p))
    }
}
