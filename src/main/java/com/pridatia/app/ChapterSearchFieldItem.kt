package com.pridatia.app

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlin.Unit
import kotlin.jvm.functions.Function3

/**
 * Lazy-list item that draws the chapter search field.
 */
internal class ChapterSearchFieldItem(
    private val chapterSearch: MutableState<String>,
    private val chapterPage: MutableIntState,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, dirty: Int) {
        // Skipping is allowed only when the changed bits report stable inputs and the composer
        // permits it.
        if (dirty and 81 != 16 || !composer.skipping) {
            if (isTraceInProgress()) traceEventStart(
                1928252383,
                dirty,
                -1,
                "com.pridatia.app.MangaDetailScreen.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:7023)"
            )
            OutlinedTextField(
                value = getChapterSearch(chapterSearch),
                onValueChange = remember { ChapterSearchChanged(chapterSearch, chapterPage) },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
                label = `ComposableSingletons$MainActivityKt`.INSTANCE.`getLambda_72$app_release`(),
                trailingIcon = `ComposableSingletons$MainActivityKt`.INSTANCE.`getLambda_73$app_release`(),
                singleLine = true,
                shape = RoundedCornerShape(16.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = Color(0x66253C78),
                    unfocusedBorderColor = Color(0x44253C78),
                    focusedContainerColor = MaterialTheme.colorScheme.surface,
                    unfocusedContainerColor = MaterialTheme.colorScheme.surface
                )
            )
            if (isTraceInProgress()) traceEventEnd()
        } else composer.skipToGroupEnd()
    }
}
