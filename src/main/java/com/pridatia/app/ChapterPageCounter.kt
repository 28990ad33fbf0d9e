package com.pridatia.app

import kotlin.jvm.functions.Function1

/**
 * A missing content or page list counts as zero pages.
 */
internal object ChapterPageCounter : Function1<ChapterResponse, Int> {
    override fun invoke(it: ChapterResponse): Int = it.content?.pages?.size ?: 0
}
