package com.pridatia.app

/**
 * Suspends on the shared API client; failures propagate to the caller unchanged.
 */
private suspend fun mangaDetailMeResult(): AuthMeResponse {
    return ApiClient.api.me()
}
