package logistics.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** Icons of the logistics hub's top bar: its action is the « Nouvelle expédition » icon of [IconComposables]. */
internal object LogisticsScreenIcons {
    val topBarAction: @Composable () -> Unit = { IconComposables.composable.invoke(currentComposer, 0) }
}
