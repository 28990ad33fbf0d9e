/*
 * Suspends to request a user's public library, sending the id plus libraryStatus's value as read
 * at call time.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal suspend fun fetchUserPublicLibrary(
    userId: Int,
    libraryStatus: MutableState<String>
): LibraryResponse {
    return ApiClient.api.getUserPublicLibrary(userId, libraryStatus.value)
}
