/*
 * Adapts onAuthRequired into a suspend function taking a CoroutineScope, calling it on each
 * invocation.
 */
package com.pridatia.app

import kotlinx.coroutines.CoroutineScope

internal class LibraryAuthRequiredAction(
    private val onAuthRequired: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onAuthRequired()
    }
}
