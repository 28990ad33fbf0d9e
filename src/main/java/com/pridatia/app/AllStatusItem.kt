/*
 * Adds one list item with a chip that clears the status filter; the chip shows selected whenever
 * the query's status is blank.
 */
package com.pridatia.app

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

class AllStatusItem(private val query: MutableState<HomeQuery>) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            GenreChip("Todos", query.value.status.isBlank()) {
                query.value = query.value.copy(status = "")
            }
        }
    }
}
