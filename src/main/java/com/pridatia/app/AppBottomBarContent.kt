/*
 * Draws the bottom navigation bar as one row of five equal-width slots: Home, Library, a centred
 * logo, Profile and Settings. Each button works out its selected state by checking the type of
 * currentScreen. Each button also passes one fixed Screen to onNavigate. No navigation state is
 * kept here. The caller owns currentScreen and updates it from onNavigate.
 */
package com.pridatia.app

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AutoStories
import androidx.compose.material.icons.rounded.Home
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * The ColumnScope receiver means this can only be called from inside a Column's content.
 */
@Composable
internal fun ColumnScope.AppBottomBarContent(
    currentScreen: Screen,
    onNavigate: (Screen) -> Unit,
) {
    // Every child has weight 1f, so the five slots split the padded width equally and
    // Arrangement.Start has no visible effect.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = MvSpacing.md),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AppBottomItem(
            icon = Icons.Rounded.Home,
            selected = currentScreen is Screen.Home,
            onClick = { onNavigate(Screen.Home) },
            modifier = Modifier.weight(1f)
        )
        // Library stays highlighted on its filter, detail and reader screens. Tapping it from any
        // of those screens, for example Reader, sends Screen.Library rather than the current
        // screen.
        AppBottomItem(
            icon = Icons.Rounded.AutoStories,
            selected = currentScreen is Screen.Library || currentScreen is Screen.FilterLibrary || currentScreen is Screen.Detail || currentScreen is Screen.Reader,
            onClick = { onNavigate(Screen.Library) },
            modifier = Modifier.weight(1f)
        )
        // The logo takes the same weighted share as a button but has no click handler or selected
        // state.
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
            // The image is fixed at 34dp and centred inside its slot, whatever the slot's width.
            Image(
                painter = painterResource(R.drawable.manga_crab_logo),
                contentDescription = "Logo",
                modifier = Modifier.size(34.dp)
            )
        }
        AppBottomItem(
            icon = Icons.Rounded.Person,
            selected = currentScreen is Screen.Profile,
            onClick = { onNavigate(Screen.Profile) },
            modifier = Modifier.weight(1f)
        )
        AppBottomItem(
            icon = Icons.Rounded.Settings,
            selected = currentScreen is Screen.Settings,
            onClick = { onNavigate(Screen.Settings) },
            modifier = Modifier.weight(1f)
        )
    }
}
