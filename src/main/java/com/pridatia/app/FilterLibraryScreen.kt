/*
 * Lets the user pick genre, status, origin and type on a private draft of the home query. The
 * draft goes back through onQueryChange only from the apply button. Filter options come from
 * AppCache.filters when already loaded; otherwise they come from a request that a counter
 * relaunches on retry. The option sections and both bottom buttons share the same queryState, so
 * chip taps change only the draft.
 */
package com.pridatia.app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// State reads and writes of the query being edited here.
internal fun readFilterQuery(state: MutableState<HomeQuery>): HomeQuery = state.value
/**
 * Replaces the whole query value; anything reading the state recomposes.
 */
internal fun writeFilterQuery(state: MutableState<HomeQuery>, value: HomeQuery) { state.value = value }

/**
 * Edits a copy of Home's query; nothing reaches Home until "Aplicar".
 */
@Composable
internal fun FilterLibraryScreen(query: HomeQuery, onQueryChange: (HomeQuery) -> Unit, onBack: () -> Unit, actions: () -> Unit) {
    // remember has no key, so a new query argument does not reset the draft while the screen stays
    // composed.
    val queryState = remember { mutableStateOf(query) }
    // Starts as Success when options are cached, so the effect returns at once and no request is
    // made.
    val filtersState = remember { mutableStateOf<LoadState<MangaFiltersResponse>>(AppCache.filters?.let { LoadState.Success(it) } ?: LoadState.Loading) }
    // A counter whose only job is to relaunch the load effect when it changes.
    val retryState = remember { mutableIntStateOf(0) }
    // Runs at first composition and again after each retry press.
    LaunchedEffect(retryState.intValue) {
        if (filtersState.value is LoadState.Success) return@LaunchedEffect
        filtersState.value = LoadState.Loading
        val result = runApiCall { homeScreenFiltersResult() }
        // Only successes are cached; after a failure AppCache.filters is unchanged, so a later
        // visit asks again.
        if (result is LoadState.Success) AppCache.filters = result.data
        // No branch below handles AuthRequired, so after actions runs the else branch keeps
        // showing the spinner.
        if (result is LoadState.AuthRequired) actions()
        filtersState.value = result
    }
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Volver") }
            Text("Filtros", style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
        }
        // weight(1f) gives the options all the height left after the header and the button row,
        // which keeps the buttons at the bottom.
        Box(Modifier.weight(1f).fillMaxWidth()) {
            when (val state = filtersState.value) {
                is LoadState.Success -> LazyColumn(contentPadding = PaddingValues(12.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    // The genre section is invoked with this list scope, while each of the other
                    // sections is wrapped in one item.
                    FilterGenreSection(state.data, queryState)(this)
                    item { FilterStatusSection(state.data, queryState) }
                    item { with(FilterOriginSection(state.data, queryState)) { invoke() } }
                    item { with(FilterTypeSection(state.data, queryState)) { invoke() } }
                }
                is LoadState.Error -> Column(Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(state.message, color = MaterialTheme.colorScheme.error)
                    // Bumping the counter relaunches the effect. The state is Error, not Success,
                    // so the load goes ahead.
                    Button(onClick = { retryState.intValue += 1 }, modifier = Modifier.padding(top = 12.dp)) { Text("Reintentar") }
                }
                else -> CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
        }
        Row(Modifier.fillMaxWidth().padding(12.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Only Aplicar receives onQueryChange; Limpiar gets the draft state alone.
            OutlinedButton(onClick = ResetFiltersAction(queryState), modifier = Modifier.weight(1f)) { Text("Limpiar") }
            Button(onClick = ApplyFilterQueryAction(onQueryChange, queryState), modifier = Modifier.weight(1f)) { Text("Aplicar") }
        }
    }
}
