package com.pridatia.app

/**
 * State of one server load as the screens show it. AuthRequired is a refused session (401/403),
 * kept apart from Error so that screens can ask for login instead of showing a message.
 */
sealed class LoadState<out T> {
    data object Loading : LoadState<Nothing>()
    data class Success<T>(val data: T) : LoadState<T>()
    data class Error(val message: String) : LoadState<Nothing>()
    data object AuthRequired : LoadState<Nothing>()
}
