package com.pridatia.app

import androidx.compose.runtime.MutableState

// Resets every filter, keeping only the current feed and search text.
internal class ResetFiltersAction(
    private val queryState: MutableState<HomeQuery>,
) : () -> Unit {
    /**
     * Feed and search come from the current query, so a reset never switches feed or clears
     * search.
     */
    override operator fun invoke() {
        // All other fields take the HomeQuery constructor defaults, so new fields reset without
        // changes here.
        writeFilterQuery(queryState, HomeQuery(feed = readFilterQuery(queryState).feed, search = readFilterQuery(queryState).search))
    }
}
