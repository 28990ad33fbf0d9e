/*
 * Chapter callback that ignores the given chapter index and does nothing.
 */
package com.pridatia.app

internal object ReaderScreenNoOp : (Int) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") chapterIndex: Int) = Unit
}
