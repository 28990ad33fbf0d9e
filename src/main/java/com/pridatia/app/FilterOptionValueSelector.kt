/*
 * Function object that gives back a filter option's value string.
 */
package com.pridatia.app

internal object FilterOptionValueSelector : (FilterOption) -> String {

    override fun invoke(option: FilterOption): String {
        return option.value
    }

}
