/*
 * Requests the current user's details from the API client's me endpoint.
 */
package com.pridatia.app

internal suspend fun fetchMe(): AuthMeResponse = ApiClient.api.me()
