/*
 * Draws the profile's horizontal tab strip as one lazy-list item holding four chips, two of them
 * labelled with counts from the loaded profile. A tap writes the chip's key into activeTab, and
 * the library chip may also seed libraryStatus.
 */
package com.pridatia.app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class UserProfileGenreRowItem(
    private val data: UserProfileResponse,
    private val activeTab: MutableState<String>,
    private val libraryStatus: MutableState<String>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        LazyRow(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Counts only owned insignias, so listed but unowned ones don't raise the number. For
            // example, 5 listed with 3 owned shows Insignias (3).
            val insigniaCount = data.insignias.count { it.owned }
            // The first of each pair is the key compared with activeTab, and the second is the
            // visible label.
            val tabs = listOf("apoyos" to "Apoyos (${data.supportedMangas.size})","insignias" to "Insignias ($insigniaCount)","biblioteca" to "Biblioteca","muro" to "Muro")
            items(tabs, key = UserProfilePairFirstSelector) { (key, label) ->
                GenreChip(label, activeTab.value == key) {
                    activeTab.value = key
                    // Opening the library tab without a chosen status falls back to the first available one
                    if (key == "biblioteca" && libraryStatus.value.isBlank()) libraryStatus.value = data.libraryStatuses.keys.firstOrNull().orEmpty()
                }
            }
        }
    }
}
