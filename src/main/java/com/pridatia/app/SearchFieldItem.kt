/*
 * Renders the search box as a single-line grid item. Typing only writes the shared draft state
 * through SearchDraftUpdater. The search itself runs through submitHomeSearch, which is reached
 * from the trailing search icon or from the keyboard's Search action, so both paths trigger the
 * same submission.
 */
package com.pridatia.app

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

internal class SearchFieldItem(
    private val submitHomeSearch: () -> Unit,
    private val searchDraft: MutableState<String>,
) {
    @Composable
    operator fun LazyGridItemScope.invoke() {
        OutlinedTextField(
                value = searchDraft.value,
            onValueChange = SearchDraftUpdater(searchDraft),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
            singleLine = true,
                shape = MvShapes.medium,
            placeholder = { Text("Cauta dupa titlu / autor / artist / gen...") },
                trailingIcon = {
                IconButton(onClick = submitHomeSearch) { Icon(Icons.Default.Search, contentDescription = "Search") }
            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = SearchSubmitKeyboardAction(submitHomeSearch)),
            )
    }
}
