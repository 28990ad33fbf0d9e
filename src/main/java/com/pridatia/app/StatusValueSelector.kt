package com.pridatia.app

// Item key for a status option
object StatusValueSelector : (FilterOption) -> Any {
    /**
     * Option values serve as item keys, so duplicate values would clash.
     */
    override fun invoke(it: FilterOption): Any {
        return it.value
    }
}
