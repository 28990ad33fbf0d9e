/*
 * Function object that hands each new query to setHomeQuery on the shared state.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

class HomeQueryChanged(
    private val homeQuery: MutableState<HomeQuery>,
) : (HomeQuery) -> Unit {
    override fun invoke(query: HomeQuery) {
        setHomeQuery(homeQuery, query)
    }
}
