/*
 * Expands or collapses one comment's thread by adding or removing its id in the expanded-id set.
 * For example, {3, 7} with id 7 becomes {3}.
 */
package com.pridatia.app

import androidx.compose.runtime.MutableState

internal class MangaCommentThreadToggle(
    private val item: ReaderCommentItem,
    private val expandedThreadIdsDelegate: MutableState<Set<Int>>,
) : () -> Unit {
    override fun invoke() {
        setMangaExpandedThreadIds(expandedThreadIdsDelegate, if (item.id in getMangaExpandedThreadIds(expandedThreadIdsDelegate)) getMangaExpandedThreadIds(expandedThreadIdsDelegate) - item.id else getMangaExpandedThreadIds(expandedThreadIdsDelegate) + item.id)
    }
}
