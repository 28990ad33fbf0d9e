/*
 * Submits the home search: the trimmed draft replaces the query's search text while the other
 * filters are kept. It then resets to page 1, switches to the library tab and hides the keyboard
 * if one is available.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class HomeSearchSubmitAction(
    private val onQueryChange: (HomeQuery) -> Unit,
    private val query: HomeQuery,
    private val onPageChange: (Int) -> Unit,
    private val onHomeTabChange: (String) -> Unit,
    private val keyboard: SoftwareKeyboardController?,
    private val searchDraftState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        onQueryChange(query.copy(search = searchDraftState.value.trim()))
        // Page 1 is set so results from the new search start at the first page.
        onPageChange(1)
        onHomeTabChange("biblioteca")
        keyboard?.hide()
    }
}
