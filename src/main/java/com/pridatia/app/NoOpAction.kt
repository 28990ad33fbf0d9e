/*
 * A shared no-argument callback that does nothing when invoked.
 */
package com.pridatia.app

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
