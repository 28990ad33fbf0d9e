/*
 * Click callback with no arguments that does nothing when invoked.
 */
package com.pridatia.app

internal object ProfileNoopClick : () -> Unit {
    override operator fun invoke() = Unit
}
