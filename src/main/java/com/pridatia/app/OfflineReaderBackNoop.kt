/*
 * Back callback for the offline reader that does nothing when invoked.
 */
package com.pridatia.app

internal object OfflineReaderBackNoop : () -> Unit {
    override operator fun invoke() = Unit
}
