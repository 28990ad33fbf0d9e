/*
 * Callback writing each message, null included, into the error state.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class ErrorUpdater(private val error: MutableState<String?>) : (String?) -> Unit {
    override fun invoke(value: String?) = run { error.value = value }
}
