/*
 * Calls the shared API client's me endpoint; suspends, so it must run in a coroutine.
 */
package com.pridatia.app

suspend fun homeScreenMeResult() = ApiClient.api.me()
