/*
 * Suspend supplier that fetches the current user through ApiClient.api; errors propagate.
 */
package com.pridatia.app

internal class ProfileFetchMe : suspend () -> AuthMeResponse {
    override suspend operator fun invoke() = ApiClient.api.me()
}
