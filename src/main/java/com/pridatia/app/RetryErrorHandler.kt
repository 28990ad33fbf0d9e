/*
 * Stores each reported error message into shared Compose state, replacing any earlier message.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

class RetryErrorHandler(
    private val error: MutableState<String?>
) : (String) -> Unit {
    override fun invoke(errorMsg: String) {
        error.value = errorMsg
    }
}
