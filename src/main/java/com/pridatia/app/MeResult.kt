/*
 * Calls the API's me endpoint through the shared client.
 */
package com.pridatia.app

internal suspend fun meResult() = ApiClient.api.me()
