/*
 * Launches a status change for one manga on the given scope and returns at once. The request runs
 * through runApiCall, and its result decides what follows.
 */
package com.pridatia.app

import kotlinx.coroutines.launch

class SetLibraryStatusAction(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val onAuthRequired: () -> Unit,
    private val libraryItem: LibraryItem,
    private val libraryState: androidx.compose.runtime.MutableState<LoadState<LibraryResponse>>,
    private val statusKey: String,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            val result = runApiCall {
                ApiClient.api.setLibraryStatus(
                    SetLibraryStatusRequest(libraryItem.manga.id, statusKey)
                )
            }
            // Success trims the cached list and AuthRequired calls onAuthRequired. Any other
            // result is dropped without feedback.
            when (result) {
                is LoadState.Success -> {
                    val current = libraryState.value
                    if (current is LoadState.Success) {
                        // Only entries matching both this manga's id and statusKey are removed;
                        // the same manga listed under another status stays, and a library that has
                        // not loaded successfully is left untouched.
                        val updated = current.data.items.filterNot {
                            it.manga.id == libraryItem.manga.id && it.status == statusKey
                        }
                        libraryState.value = LoadState.Success(current.data.copy(items = updated))
                    }
                }
                is LoadState.AuthRequired -> onAuthRequired()
                else -> Unit
            }
        }
    }
}
