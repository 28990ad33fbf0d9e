/*
 * Shows a scrolling horizontal row of chips, one for each entry of the profile's library statuses,
 * each labelled with the entry's value. Tapping a chip writes its key into the shared state. The
 * chip whose key equals that state shows as active.
 */
package com.pridatia.app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun UserProfileGenreRow(
    data: UserProfileResponse,
    libraryStatus: MutableState<String>
) {
    // Copies the map entries into a list so each chip can look up its entry by index.
    val categoryEntries = data.libraryStatuses.entries.toList()
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        items(
            count = categoryEntries.size,
            key = GenreRowItemKey({ entry -> entry.key }, categoryEntries),
            contentType = GenreRowContentType(DefaultItemKey, categoryEntries)
        ) { index ->
            val entry = categoryEntries[index]
            GenreChip(
                label = entry.value,
                active = libraryStatus.value == entry.key,
                onClick = { libraryStatus.value = entry.key }
            )
        }
    }
}
