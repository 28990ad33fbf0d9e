/*
 * Fetches the app configuration through the shared API client.
 */
package com.pridatia.app

internal suspend fun appConfigResult() = ApiClient.api.getAppConfig()
