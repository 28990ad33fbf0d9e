package com.pridatia.app

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.imageLoader
import coil.request.ImageRequest

/**
 * Another user's public profile as MainScreenContent hands it: onOpen opens a manga, actions is
 * the logout for a refused session (a wall comment without one asks for login that way).
 */
@Composable
internal fun UserProfileScreen(userId: Int, onBack: () -> Unit, onOpen: (Int) -> Unit, actions: () -> Unit, openUserProfile: (Int) -> Unit = UserProfileScreenNoOp) = key(userId) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val retryToken = remember { mutableIntStateOf(0) }
    val profileState = remember { mutableStateOf<LoadState<UserProfileResponse>>(LoadState.Loading) }
    val activeTab = remember { mutableStateOf("apoyos") }
    val libraryStatus = remember { mutableStateOf("") }
    val libraryState = remember { mutableStateOf<LoadState<LibraryResponse>>(LoadState.Loading) }
    val wallPage = remember { mutableIntStateOf(1) }
    val wallState = remember { mutableStateOf<LoadState<ReaderCommentsResponse>>(LoadState.Loading) }
    val wallDraft = remember { mutableStateOf("") }
    val wallSubmitting = remember { mutableStateOf(false) }
    val togglingInsigniaId = remember { mutableStateOf<Int?>(null) }

    LaunchedEffect(readRetryToken(retryToken)) {
        profileState.value = LoadState.Loading
        val state = runApiCall { fetchUserProfile(userId) }
        if (state is LoadState.AuthRequired) triggerAuthRequired(actions) else profileState.value = state
    }
    // The library and the wall load only while their tab is open, again on each status or page.
    LaunchedEffect(activeTab.value, libraryStatus.value) {
        if (activeTab.value != "biblioteca") return@LaunchedEffect
        libraryState.value = LoadState.Loading
        val state = runApiCall { fetchUserPublicLibrary(userId, libraryStatus) }
        if (state is LoadState.AuthRequired) triggerAuthRequired(actions) else libraryState.value = state
    }
    LaunchedEffect(activeTab.value, wallPage.intValue) {
        if (activeTab.value != "muro") return@LaunchedEffect
        wallState.value = LoadState.Loading
        val state = runApiCall(LoadUserWall(userId, wallPage))
        if (state is LoadState.AuthRequired) triggerAuthRequired(actions) else wallState.value = state
    }

    when (val profile = profileState.value) {
        is LoadState.Success -> LazyColumn(
            Modifier.fillMaxSize(),
            content = UserProfileScreenLazyContent(
                data = profile.data,
                activeTab = activeTab,
                libraryStatus = libraryStatus,
                wallDraft = wallDraft,
                wallSubmitting = wallSubmitting,
                wallState = wallState,
                wallPage = wallPage,
                profileState = profileState,
                togglingInsigniaId = togglingInsigniaId,
                libraryState = libraryState,
                isOwnProfile = AppCache.me?.user?.id == userId,
                context = context,
                animatedImageLoader = context.imageLoader,
                onBack = onBack,
                onOpenManga = onOpen,
                onAuthRequired = actions,
                onOpenUserProfile = openUserProfile,
                userId = userId,
                scope = scope
            )
        )
        is LoadState.Error -> Column(
            Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(profile.message, color = MaterialTheme.colorScheme.error)
            Button(onClick = RetryIncrementAction(retryToken)) { Text("Reintentar") }
        }
        else -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }
}

// State read and write of the profile's retry token.
internal fun readRetryToken(retryToken: MutableIntState): Int = retryToken.intValue
internal fun setRetryToken(retryToken: MutableIntState, value: Int) { retryToken.intValue = value }

/**
 * Avatar with its frame, name, rank and the exp and coins the profile reports.
 */
@Composable
internal fun LazyItemScope.ProfileStats(data: UserProfileResponse, context: Context, animatedImageLoader: ImageLoader) {
    val user = data.user
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.size(72.dp)) {
            AsyncImage(
                model = ImageRequest.Builder(context).data(user.avatar).allowHardware(false).build(),
                contentDescription = null,
                imageLoader = animatedImageLoader,
                onSuccess = UserProfileAvatarSuccessListener,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize().padding(6.dp).clip(CircleShape)
            )
            if (user.frameUrl.isNotBlank()) {
                AsyncImage(model = user.frameUrl, contentDescription = null, imageLoader = animatedImageLoader, modifier = Modifier.fillMaxSize())
            }
        }
        Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
            Text(user.displayName.ifBlank { user.username }, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
            Text("@${user.username}" + if (user.isVip) " · VIP" else "", style = MaterialTheme.typography.bodySmall)
            if (user.rank.isNotBlank()) Text(user.rank, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.primary)
            if (user.joinedDate.isNotBlank()) Text("Miembro desde ${user.joinedDate}", style = MaterialTheme.typography.labelSmall)
        }
    }
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        data.exp?.let { UserProfileStat(it.prefix.ifBlank { "Experiencia" }, it.balance.toInt().toString()) }
        data.coins?.let { UserProfileStat(it.title.ifBlank { "Monedas" }, it.balance.toInt().toString()) }
        UserProfileStat("Mangas", data.libraryCounts.values.sum().toString())
    }
}

@Composable
private fun UserProfileStat(label: String, value: String) {
    Card {
        Column(Modifier.padding(horizontal = 14.dp, vertical = 8.dp)) {
            Text(value, fontWeight = FontWeight.SemiBold)
            Text(label, style = MaterialTheme.typography.labelSmall)
        }
    }
}

@Composable
private fun UserProfileNote(text: String) {
    Text(text, Modifier.padding(horizontal = 16.dp, vertical = 12.dp), color = MaterialTheme.colorScheme.onSurfaceVariant)
}

// The empty states and the owner's hint of the profile's tabs.
@Composable internal fun LibraryEmpty() = UserProfileNote("No hay mangas en esta lista.")
@Composable internal fun SupportedMangasEmpty() = UserProfileNote("Todavia no apoya ningun manga.")
@Composable internal fun InsigniasEmpty() = UserProfileNote("Sin insignias todavia.")
@Composable internal fun InsigniasHint() = UserProfileNote("Toca una insignia obtenida para equiparla o quitarla.")
@Composable internal fun WallEmpty() = UserProfileNote("Todavia no hay mensajes en el muro.")
