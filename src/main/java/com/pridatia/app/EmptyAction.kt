/*
 * A file-private no-op callback that does nothing when invoked.
 */
package com.pridatia.app

private object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
