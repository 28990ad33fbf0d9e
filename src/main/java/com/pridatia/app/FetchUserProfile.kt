/*
 * Suspends while the shared api client fetches one user's profile by id.
 */
package com.pridatia.app

internal suspend fun fetchUserProfile(userId: Int): UserProfileResponse {
    return ApiClient.api.getUserProfile(userId)
}
