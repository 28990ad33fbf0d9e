package com.pridatia.app

import kotlin.jvm.functions.Function0

/**
 * Always reports the count captured at construction; later changes to it are not seen.
 */
private class PagerStatePageCount(private val mangaPageCount: Int) : Function0<Int> {
    override fun invoke(): Int = mangaPageCount
}
