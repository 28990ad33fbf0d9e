package com.pridatia.app

import kotlin.jvm.functions.Function1

/**
 * A missing content or image list counts as zero images.
 */
internal object ChapterImageCounter : Function1<ChapterResponse, Int> {
    override fun invoke(it: ChapterResponse): Int = it.content?.images?.size ?: 0
}
