/*
 * Increments the shared retry token by one each time it is invoked.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableIntState

internal class RetryIncrementAction(private val retryToken: MutableIntState) : () -> Unit {
    override fun invoke() = setRetryToken(retryToken, readRetryToken(retryToken) + 1)
}
