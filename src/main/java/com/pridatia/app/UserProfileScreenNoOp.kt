/*
 * Int callback that ignores its argument and returns Unit, doing nothing.
 */
package com.pridatia.app

internal object UserProfileScreenNoOp : (Int) -> Unit {
    override fun invoke(value: Int) = Unit
}
