/*
 * Wraps onAuthRequired as a suspend scope block and ignores the scope argument.
 */
package com.pridatia.app

import kotlinx.coroutines.CoroutineScope

internal class ProfileAuthRequiredAction(
    private val onAuthRequired: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        onAuthRequired()
    }
}
