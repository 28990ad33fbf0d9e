package com.pridatia.app

internal object FilterOptionValueSelector : (FilterOption) -> Any {

    /**
     * Used as an item key selector, keying each option by its value.
     */
    override fun invoke(option: FilterOption): Any {
        return option.value
    }

}
