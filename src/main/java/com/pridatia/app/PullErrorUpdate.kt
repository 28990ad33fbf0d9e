/*
 * Wraps an error state as a callback forwarding each value to setError.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class PullErrorUpdate(
    private val error: MutableState<String?>,
) : (String?) -> Unit {
    override fun invoke(value: String?) = setError(error, value)
}
