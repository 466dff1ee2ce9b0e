package app.ui.components

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen

/** Tabs over [tabs]' titles ([onSelect] gets the index touched), then the [selected] tab's screen. */
@Composable
fun WithNoContentLambda(selected: Int, tabs: List<Pair<String, Screen>>, onSelect: (Int) -> Unit) {
    TabSelector(selected, tabs.map { it.first }, onSelect)
    tabs.getOrNull(selected)?.second?.Content()
}
