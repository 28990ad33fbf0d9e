/*
 * Renders the chapter search box as one lazy-list item. The field shows the text held in
 * chapterSearch. Each edit goes through ChapterSearchChanged, which stores the new text and resets
 * chapterPage to 1. Both state holders belong to the caller, so the field keeps no text of its own
 * and the list reads the same values when it filters and pages.
 */
package com.pridatia.app

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class ChapterSearchFieldItem(
    private val chapterSearch: MutableState<String>,
    private val chapterPage: MutableIntState,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
            // The change handler is remembered with no keys. It is built on the item's first
            // composition and keeps the state holders given then. singleLine keeps the query on
            // one line.
            OutlinedTextField(
                value = getChapterSearch(chapterSearch),
                onValueChange = remember { ChapterSearchChanged(chapterSearch, chapterPage) },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
                label = ComposableSingletonsMainActivity.chapterSearchLabel,
                trailingIcon = ComposableSingletonsMainActivity.chapterSearchIcon,
                singleLine = true,
                shape = RoundedCornerShape(16.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = Color(0x66253C78),
                    unfocusedBorderColor = Color(0x44253C78),
                    focusedContainerColor = MaterialTheme.colorScheme.surface,
                    unfocusedContainerColor = MaterialTheme.colorScheme.surface
                )
            )
    }
}
