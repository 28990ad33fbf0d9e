/*
 * Sorts offline chapter records by index from highest to lowest by swapping the compared
 * arguments.
 */
package com.pridatia.app

class ChapterIndexDescending : Comparator<OfflineChapterRecord> {
    override fun compare(a: OfflineChapterRecord, b: OfflineChapterRecord): Int = compareValues(b.index, a.index)
}
