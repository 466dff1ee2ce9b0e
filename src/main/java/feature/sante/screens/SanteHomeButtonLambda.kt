/*
 * Builds a lazy list item: a full-width clickable card that runs a NavigationAction on the given
 * navigator when tapped.
 */
package feature.sante.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.feature.profile.NavigationAction
import app.ui.components.ClickableCard
import cafe.adriel.voyager.navigator.Navigator

/**
 * remember keeps one click handler per navigator, rebuilt only when the navigator changes.
 */
internal fun homeButtonItem(navigator: Navigator): @Composable LazyItemScope.() -> Unit = {
    ClickableCard(
        modifier = Modifier.fillMaxWidth(),
        onClick = remember(navigator) { NavigationAction(navigator, 20) },
        content = HOME_CARD_CONTENT
    )
}
