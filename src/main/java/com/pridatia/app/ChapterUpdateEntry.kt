/*
 * Pairs a manga item with a chapter title; both are required.
 */
package com.pridatia.app

data class ChapterUpdateEntry(
    val manga: MangaItem,
    val chapterTitle: String
)
