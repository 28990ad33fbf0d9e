/*
 * Click handler that writes one option's value into the query's status, keeping the other fields.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

class SelectStatusAction(
    private val option: FilterOption,
    private val query: MutableState<HomeQuery>
) : () -> Unit {
    override fun invoke() {
        query.value = query.value.copy(status = option.value)
    }
}
