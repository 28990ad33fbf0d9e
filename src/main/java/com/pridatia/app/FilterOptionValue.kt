/*
 * Key selector that uses a filter option's value as its lazy-list key.
 */
package com.pridatia.app

internal object FilterOptionValue : (FilterOption) -> Any {
    override fun invoke(it: FilterOption): Any {
        return it.value
    }
}
