package com.pridatia.app

import androidx.compose.runtime.Composable

@Composable
internal fun UserProfileScreen(userId: Int, onBack: () -> Unit, onOpen: (Int) -> Unit, actions: () -> Unit, openUserProfile: (Int) -> Unit) {
    ScreenPlaceholder("Perfil de usuario")
}
