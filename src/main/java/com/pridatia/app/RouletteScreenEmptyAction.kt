/*
 * A no-argument callback that returns at once and does nothing.
 */
package com.pridatia.app

internal object RouletteScreenEmptyAction : () -> Unit {
    override fun invoke() {
        return
    }
}
