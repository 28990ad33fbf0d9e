/*
 * Suspends on the shared API client's me() call and returns its AuthMeResponse.
 */
package com.pridatia.app

internal suspend fun mangaDetailMeResult(): AuthMeResponse {
    return ApiClient.api.me()
}
