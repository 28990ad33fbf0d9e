/*
 * Renders one lazy-list item: a full-width chapter button, then a horizontal row of genre items
 * when the manga has any. Each composition reads the three checkpoint states to decide whether a
 * real checkpoint exists. That flag, the newest chapter and the index and slug states go to the
 * button's click handler and label. The button is disabled while the chapter list is empty.
 */
package com.pridatia.app

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class MangaDetailChapterContent(
    private val chapterList: List<ChapterItem>,
    private val checkpointChapterId: MutableIntState,
    private val checkpointIndex: MutableState<Int?>,
    private val checkpointSlug: MutableState<String?>,
    private val manga: MangaItem,
    private val onOpenChapter: (chapterIndex: Int?, chapterSlug: String?) -> Unit,
    private val context: Context
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        itemScope: LazyItemScope
    ) {

        with(itemScope) {
            // Any single signal counts: a positive id, a non-null index, or a slug with
            // non-whitespace text. For example, id 0, index null and slug " " give false.
            val hasRealCheckpoint = checkpointChapterId.intValue > 0 ||
                checkpointIndex.value != null ||
                !checkpointSlug.value.isNullOrBlank()
            
            // Picks the chapter with the highest index and recomputes only when chapterList
            // changes. The result is null for an empty list, where the button below is disabled.
            val latestChapter = remember(chapterList) {
                chapterList.maxByOrNull { it.index }
            }

            Column(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Built anew on each recomposition with the current flag, and given the index and
                // slug MutableState objects themselves rather than their values.
                Button(
                    onClick = MangaDetailChapterButtonClick(
                        hasRealCheckpoint = hasRealCheckpoint,
                        onOpenChapter = onOpenChapter,
                        latestChapter = latestChapter,
                        context = context,
                        checkpointIndex = checkpointIndex,
                        checkpointSlug = checkpointSlug
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    enabled = chapterList.isNotEmpty(),
                    shape = MvShapes.medium
                ) {
                    MangaDetailChapterButtonLabel(
                        hasRealCheckpoint = hasRealCheckpoint
                    )
                }
                
                if (manga.genres.isNotEmpty()) {
                    LazyRow(
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Lazy rows need unique keys, so genreKey must give a distinct key for
                        // each genre.
                        items(
                            count = manga.genres.size,
                            key = { index -> genreKey(manga.genres[index]) }
                        ) { index ->
                            genreItemContent(manga.genres, index)
                        }
                    }
                }
            }
        }
    }
}
