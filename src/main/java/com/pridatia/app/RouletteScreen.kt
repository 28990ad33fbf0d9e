/*
 * Builds the roulette screen from remembered MutableState values that the loading, refresh and
 * spin helpers receive and write. loadRouletteData fetches the config and the prizes already won,
 * and until a config exists the screen shows only a spinner or a retry message. Once the config
 * arrives, it shows the balance, a carousel that repeats the prize list many times, the spin
 * buttons, an optional error row and the list of prizes won. performSpinAsync asks the server for
 * a spin, then scrolls the carousel so that the drawn prize stops under the marker, and only after
 * that hands over the result that opens the animated dialog.
 */
package com.pridatia.app

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The wheel slows down hard at the end, so the last prizes pass by one at a time.
internal val RouletteSpinEasing = CubicBezierEasing(0.1f, 0.7f, 0.2f, 1f)

/**
 * The card inside each slot is padded within this width, so every carousel item is exactly this
 * wide. The scroll maths relies on that through itemWidthPx, and the marker uses the same width.
 */
private val PrizeSlotWidth = 112.dp
/**
 * The number of extra full laps the wheel turns past the lap it is on. With 5 prizes, a first
 * visible index of 12 and a won slot of 3, the target is (12/5 + 4)*5 + 3 = 33.
 */
private const val ROULETTE_LAPS = 4
/**
 * The number of copies of the prize list laid end to end in the carousel, which gives
 * ROULETTE_REPEATS × prizes.size items.
 */
private const val ROULETTE_REPEATS = 200
/**
 * The length of the spin scroll in milliseconds, passed to tween together with RouletteSpinEasing.
 */
private const val ROULETTE_SPIN_MS = 4000

// State writes of the roulette screen.
internal fun setConfig(state: MutableState<RouletteConfigResponse?>, value: RouletteConfigResponse) { state.value = value }
/**
 * Passing null clears the message, and with it the error row that RouletteScreen draws only while
 * a message is present.
 */
internal fun setError(state: MutableState<String?>, value: String?) { state.value = value }
/**
 * This flag affects the view only while no config is loaded, where it switches between the spinner
 * and the retry message.
 */
internal fun setIsLoading(state: MutableState<Boolean>, value: Boolean) { state.value = value }
internal fun setIsRefreshing(state: MutableState<Boolean>, value: Boolean) { state.value = value }
internal fun setSelectedPrizesList(state: MutableState<List<Prize>>, value: List<Prize>) { state.value = value }

/**
 * Loads the config (prizes, costs, balance) and the prizes already won. Launches on the scope, so
 * callers outside a coroutine can start it.
 */
internal fun loadRouletteData(
    coroutineScope: CoroutineScope,
    config: MutableState<RouletteConfigResponse?>,
    isFirstLoad: Boolean,
    onLoadComplete: (RouletteConfigResponse) -> Unit,
    onLoadPrizes: (List<Prize>) -> Unit,
    onSetLoading: (Boolean) -> Unit,
    onSetRefreshing: (Boolean) -> Unit,
    onError: (String?) -> Unit
) {
    // launch returns at once. The config request, the obtained-prizes request and every callback
    // then run in this order inside the one coroutine.
    coroutineScope.launch {
        // Only a screen with nothing to show yet gets the full-screen spinner.
        val blocking = isFirstLoad && config.value == null
        // blocking is computed once, before the request, so the same value decides both whether
        // loading is switched on here and whether it is switched off at the end.
        if (blocking) onSetLoading(true)
        // runApiCall yields a LoadState. Success and Error are handled directly, and any other
        // state is answered with a prompt to log in.
        when (val loaded = runApiCall { PublicApiClient.api.getRouletteConfig() }) {
            is LoadState.Success -> {
                // The config is stored first and then the error is cleared, so a successful reload
                // also removes an error row left by an earlier failure.
                onLoadComplete(loaded.data)
                onError(null)
                // Without a session there are no obtained prizes to list.
                val obtained = runApiCall { PublicApiClient.api.getObtainedPrizes() }
                // The obtained-prizes list is replaced only on success. If this second request
                // fails, the list shown before is kept and no error is reported.
                if (obtained is LoadState.Success) onLoadPrizes(obtained.data.obtainedPrizes)
            }
            is LoadState.Error -> onError(loaded.message)
            else -> onError("Inicia sesion para usar la ruleta.")
        }
        // Both steps below run after every branch. Refreshing is cleared even when the load was
        // not started by a refresh.
        if (blocking) onSetLoading(false)
        onSetRefreshing(false)
    }
}

/**
 * Asks the server for [count] spins, then turns the wheel a few laps and stops it on the prize the
 * server drew; a refused spin reports the server's reason.
 */
internal suspend fun performSpinAsync(
    count: Int,
    config: RouletteConfigResponse?,
    listState: LazyListState,
    itemWidthPx: Float,
    onShowResultDialog: (RouletteSpinResponse) -> Unit,
    onError: (String) -> Unit,
    setIsSpinning: (Boolean) -> Unit
) {
    // This early return leaves isSpinning untouched. It also keeps prizes.size, used as a divisor
    // below, from being zero.
    val prizes = config?.prizes.orEmpty()
    if (config == null || prizes.isEmpty()) return
    // The spinning flag is set before the request, so the spin and refresh buttons stay disabled
    // through both the network call and the animation.
    setIsSpinning(true)
    when (val spun = runApiCall { PublicApiClient.api.spinRoulette(RouletteSpinRequest(count)) }) {
        is LoadState.Success -> if (spun.data.success) {
            // A single wonPrize takes precedence. When it is null, as with several spins whose
            // results arrive in wonPrizes, the last prize in that list decides where the wheel
            // stops.
            val won = spun.data.wonPrize ?: spun.data.wonPrizes.lastOrNull()
            // The match uses both title and category. If nothing matches or no prize was won,
            // indexOfFirst returns -1, which is coerced to slot 0.
            val slot = prizes.indexOfFirst { it.title == won?.title && it.category == won.category }.coerceAtLeast(0)
            // The target is a slot index in the repeated list: the current lap plus ROULETTE_LAPS,
            // times the list size, plus the won slot.
            val target = (listState.firstVisibleItemIndex / prizes.size + ROULETTE_LAPS) * prizes.size + slot
            // The won slot ends centred under the marker.
            val centre = (listState.layoutInfo.viewportSize.width - itemWidthPx) / 2f
            // This is the absolute scroll position in pixels, which assumes every item is exactly
            // itemWidthPx wide.
            val current = listState.firstVisibleItemIndex * itemWidthPx + listState.firstVisibleItemScrollOffset
            // The scroll distance puts the target slot's left edge at centre. For target 33 and
            // 336px items that is 11088 - 372 - current. animateScrollBy suspends until the scroll
            // finishes, so the dialog only opens after the wheel stops.
            listState.animateScrollBy(target * itemWidthPx - centre - current, tween(ROULETTE_SPIN_MS, easing = RouletteSpinEasing))
            onShowResultDialog(spun.data)
        } else {
            // When the server's message is blank, the config's insufficientFundsMsg is shown in
            // its place.
            onError(spun.data.message.ifBlank { config.insufficientFundsMsg })
        }
        is LoadState.Error -> onError(spun.message)
        else -> onError("Inicia sesion para girar la ruleta.")
    }
    // This runs after all three branches and enables the buttons again.
    setIsSpinning(false)
}

/**
 * Shows one prize with its cropped image, a title limited to two lines and its rarity.
 */
@Composable
internal fun PrizeCard(prize: Prize) {
    // The padding is applied after the width, so it sits inside PrizeSlotWidth rather than adding
    // to it.
    Card(Modifier.width(PrizeSlotWidth).padding(MvSpacing.xs), shape = MvShapes.medium) {
        Column(Modifier.fillMaxWidth().padding(MvSpacing.sm), horizontalAlignment = Alignment.CenterHorizontally) {
            AsyncImage(
                model = prize.image,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.size(64.dp).clip(MvShapes.small)
            )
            Text(prize.title, style = MaterialTheme.typography.labelMedium, maxLines = 2, overflow = TextOverflow.Ellipsis, textAlign = TextAlign.Center)
            Text(prize.rarity, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.primary)
        }
    }
}

/**
 * The opt-in is required because TopAppBar and PullToRefreshBox are experimental Material3 APIs.
 * Every piece of screen state is remembered here and handed to the helper objects.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun RouletteScreen(onBack: () -> Unit) {
    val config = remember { mutableStateOf<RouletteConfigResponse?>(null) }
    val selectedPrizesList = remember { mutableStateOf<List<Prize>>(emptyList()) }
    val isLoading = remember { mutableStateOf(true) }
    val isRefreshing = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val isSpinning = remember { mutableStateOf(false) }
    val spinResult = remember { mutableStateOf<RouletteSpinResponse?>(null) }
    // Maps a category to the title selected for it, so each category can mark at most one row as
    // selected.
    val selectedPrizeByCategory = remember { mutableStateOf<Map<String, String>>(emptyMap()) }
    // Starts at 0 so that the refresh effect below does nothing on its first run.
    val refreshToken = remember { mutableIntStateOf(0) }
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    // Converts the slot width to pixels for the current density, for use in the spin scroll maths.
    val itemWidthPx = with(LocalDensity.current) { PrizeSlotWidth.toPx() }

    // Keyed on Unit, so it runs once when the screen enters composition.
    LaunchedEffect(Unit) {
        RouletteLoader(config, selectedPrizesList, isLoading, isRefreshing, error, scope).load()
    }
    // Restarts each time refreshToken changes. The guard skips the initial value of 0, so
    // PullRefreshTask runs only after the token has moved above zero.
    LaunchedEffect(refreshToken.intValue) {
        if (refreshToken.intValue > 0) PullRefreshTask(config, selectedPrizesList, isLoading, isRefreshing, error, scope)()
    }

    Column(Modifier.fillMaxSize()) {
        // The refresh action passes isFirstLoad as false, so it never shows the full-screen
        // spinner. It is disabled while a spin is running.
        TopAppBar(
            title = { Text("Ruleta") },
            navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.Default.ArrowBack, contentDescription = "Volver") } },
            actions = {
                IconButton(
                    onClick = {
                        loadRouletteData(scope, config, false, PullConfigUpdate(config), PullSelectedPrizesUpdate(selectedPrizesList),
                            PullIsLoadingUpdate(isLoading), PullIsRefreshingUpdate(isRefreshing), PullErrorUpdate(error))
                    },
                    enabled = !isSpinning.value
                ) { Icon(Icons.Default.Refresh, contentDescription = "Actualizar") }
            }
        )
        val loaded = config.value
        // Until a config exists, only the spinner or the retry message is shown, and return@Column
        // skips the rest of the layout.
        if (loaded == null) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // isLoading starts as true, so the first frame already shows the spinner before
                // the load effect has run.
                if (isLoading.value) {
                    CircularProgressIndicator()
                } else {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // When no error message is stored, a generic failure text is shown.
                        Text(error.value ?: "No se pudo cargar la ruleta.", textAlign = TextAlign.Center)
                        // The retry passes isFirstLoad as true, and because config is still null
                        // here, the full-screen spinner comes back while it loads.
                        Button(onClick = {
                            loadRouletteData(scope, config, true, ConfigUpdate(config), SelectedPrizesUpdate(selectedPrizesList),
                                IsLoadingUpdate(isLoading), IsRefreshingUpdate(isRefreshing), ErrorUpdate(error))
                        }) { Text("Reintentar") }
                    }
                }
            }
            return@Column
        }
        PullToRefreshBox(
            isRefreshing = isRefreshing.value,
            onRefresh = remember { PullRefreshAction(isRefreshing, refreshToken) },
            modifier = Modifier.fillMaxSize()
        ) {
            // Many laps of the same prizes, so the wheel always has room to turn forward.
            val allPrizes = remember(loaded.prizes) { List(ROULETTE_REPEATS) { loaded.prizes }.flatten() }
            LazyColumn(Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(MvSpacing.sm)) {
                item {
                    // toInt truncates the balance, so 12.9 is shown as 12.
                    Text(
                        "Saldo: ${loaded.balance.toInt()}",
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.padding(horizontal = MvSpacing.lg)
                    )
                }
                item {
                    Box(contentAlignment = Alignment.Center) {
                        // User scrolling is turned off, so the row moves only through the scroll
                        // in performSpinAsync.
                        LazyRow(state = listState, userScrollEnabled = false, modifier = Modifier.fillMaxWidth()) {
                            items(count = allPrizes.size, key = PrizeCarouselKey) { PrizeCarouselItem(allPrizes)(this, it) }
                        }
                        // The marker the won prize stops under.
                        Box(Modifier.width(PrizeSlotWidth).height(4.dp).align(Alignment.BottomCenter).background(MaterialTheme.colorScheme.primary, MvShapes.pill))
                    }
                }
                item {
                    Row(Modifier.fillMaxWidth().padding(horizontal = MvSpacing.lg), horizontalArrangement = Arrangement.spacedBy(MvSpacing.sm)) {
                        // Both spin buttons are disabled while isSpinning is true. This one runs
                        // RouletteSpinAction as the launched coroutine's block.
                        Button(
                            onClick = { scope.launch(block = RouletteSpinAction(listState, itemWidthPx, config, scope, spinResult, selectedPrizesList, isLoading, isRefreshing, error, isSpinning)) },
                            enabled = !isSpinning.value,
                            modifier = Modifier.weight(1f)
                        ) { Text("Girar x1 (${loaded.spinCost})") }
                        // Its label shows spinCostX10, and the spin runs through SpinRouletteTask
                        // in a coroutine on the screen scope.
                        OutlinedButton(
                            onClick = { scope.launch { SpinRouletteTask(listState, itemWidthPx, config, scope, spinResult, selectedPrizesList, isLoading, isRefreshing, error, isSpinning)() } },
                            enabled = !isSpinning.value,
                            modifier = Modifier.weight(1f)
                        ) { Text("Girar x10 (${loaded.spinCostX10})") }
                    }
                }
                // The error row exists only while a message is set. Its retry passes isFirstLoad
                // as true, but since config is non-null here, no blocking spinner appears.
                error.value?.let { message ->
                    item {
                        Row(Modifier.fillMaxWidth().padding(horizontal = MvSpacing.lg), verticalAlignment = Alignment.CenterVertically) {
                            Text(message, color = MaterialTheme.colorScheme.error, modifier = Modifier.weight(1f))
                            TextButton(onClick = {
                                loadRouletteData(scope, config, true, ConfigUpdate(config), SelectedPrizesUpdate(selectedPrizesList),
                                    IsLoadingUpdate(isLoading), IsRefreshingUpdate(isRefreshing), ErrorUpdate(error))
                            }) { Text("Reintentar") }
                        }
                    }
                }
                item {
                    Text(
                        "Premios obtenidos",
                        style = MaterialTheme.typography.titleMedium,
                        modifier = Modifier.padding(horizontal = MvSpacing.lg)
                    )
                }
                // The placeholder is shown only when no prizes have been won.
                if (selectedPrizesList.value.isEmpty()) {
                    item { Text("Aun no tienes premios.", modifier = Modifier.padding(horizontal = MvSpacing.lg)) }
                }
                items(selectedPrizesList.value.size) { index ->
                    val prize = selectedPrizesList.value[index]
                    // A row counts as selected only when the map entry for its category holds
                    // exactly this title.
                    val selected = selectedPrizeByCategory.value[prize.category] == prize.title
                    val select: () -> Unit = { scope.launch { SpinPrizeTask(prize, selectedPrizeByCategory, error)() } }
                    Row(Modifier.fillMaxWidth().padding(horizontal = MvSpacing.lg), verticalAlignment = Alignment.CenterVertically) {
                        Column(Modifier.weight(1f)) {
                            Text(prize.title, fontWeight = FontWeight.Bold)
                            Text(prize.category, style = MaterialTheme.typography.bodySmall)
                        }
                        // A row that is already selected gets RouletteScreenEmptyAction, so
                        // tapping it again starts no request.
                        TextButton(
                            onClick = if (selected) RouletteScreenEmptyAction else select
                        ) { Text(if (selected) "Seleccionado" else "Seleccionar") }
                    }
                }
            }
        }
    }

    // The dialog stays open while spinResult is non-null. Both dismissing it and pressing the
    // confirm button set spinResult to null, which closes it.
    spinResult.value?.let { result ->
        val scale = remember(result) { Animatable(0.6f) }
        val alpha = remember(result) { Animatable(0f) }
        LaunchedEffect(result) {
            // The scale animation runs in a child coroutine, so it plays at the same time as the
            // alpha animation.
            launch { ScaleInAnimation(scale)() }
            AlphaInAnimation(alpha)()
        }
        AlertDialog(
            onDismissRequest = { spinResult.value = null },
            confirmButton = { TextButton(onClick = { spinResult.value = null }) { Text("Aceptar") } },
            title = { Text("¡Premio!") },
            text = {
                val won = result.wonPrizes.ifEmpty { listOfNotNull(result.wonPrize) }
                Column(Modifier.scale(scale.value).alpha(alpha.value)) {
                    // The message line is left out when the message is blank. The list of won
                    // prizes prefers wonPrizes and otherwise falls back to the single wonPrize,
                    // which yields nothing when that is null.
                    if (result.message.isNotBlank()) Text(result.message)
                    won.forEach { Text(it.title, fontWeight = FontWeight.Bold) }
                }
            }
        )
    }
}
