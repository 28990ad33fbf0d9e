/*
 * Index callback that ignores its Int argument and does nothing.
 */
package com.pridatia.app

internal object ProfileNoopIndex : (Int) -> Unit {
    override operator fun invoke(index: Int) = Unit
}
