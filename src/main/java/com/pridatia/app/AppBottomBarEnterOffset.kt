/*
 * Returns its Int argument unchanged, as a reusable function object.
 */
package com.pridatia.app

object AppBottomBarEnterOffset : (Int) -> Int {
    override fun invoke(it: Int): Int = it
}
