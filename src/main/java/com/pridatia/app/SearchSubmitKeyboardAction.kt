/*
 * Keyboard-action handler that ignores its scope and calls the search submission function it was
 * given.
 */
package com.pridatia.app

import androidx.compose.foundation.text.KeyboardActionScope

internal class SearchSubmitKeyboardAction(
    private val submitHomeSearch: () -> Unit,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        submitHomeSearch()
    }
}
