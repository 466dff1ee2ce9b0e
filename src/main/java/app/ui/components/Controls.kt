package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/** [TabSelector] under the names the stays' tabs (`MesSejoursScreenContent`) call. */
@Composable
fun Tabs(selectedIndex: Int, titles: List<String>, onTabSelected: (Int) -> Unit) = TabSelector(selectedIndex, titles, onTabSelected)

/** Onglets : [tabs] en libellés, l'onglet [selected] en couleur primaire ; [onSelect] reçoit l'indice touché. */
@Composable
fun TabSelector(selected: Int, tabs: List<String>, onSelect: (Int) -> Unit, modifier: Modifier = Modifier) {
    val palette = AppColors.current()
    TabRow(selectedTabIndex = selected, modifier = modifier, containerColor = palette.surface, contentColor = palette.primary) {
        tabs.forEachIndexed { index, libelle ->
            Tab(
                selected = index == selected,
                onClick = { onSelect(index) },
                text = { Text(libelle) },
                selectedContentColor = palette.primary,
                unselectedContentColor = palette.textTertiary,
            )
        }
    }
}

/** Bouton icône d'une barre : [icon] teinte [tint]. */
@Composable
fun IconButton(icon: ImageVector, contentDescription: String?, tint: Color, onClick: () -> Unit) =
    androidx.compose.material3.IconButton(onClick = onClick) { Icon(icon, contentDescription, tint = tint) }

/** Bouton rond posé sur une carte : icône [imageVector], fond [containerColor] (surface par défaut). */
@Composable
fun MapIconButton(imageVector: ImageVector, contentDescription: String?, onClick: () -> Unit, containerColor: Color = Color.Unspecified) {
    val fond = containerColor.takeOrElse { AppColors.current().surface }
    FilledIconButton(
        onClick = onClick,
        modifier = Modifier.size(44.dp),
        colors = IconButtonDefaults.filledIconButtonColors(
            containerColor = fond,
            contentColor = if (containerColor == Color.Unspecified) AppColors.current().textPrimary else AppColors.current().onPrimary,
        ),
    ) { Icon(imageVector, contentDescription) }
}

/**
 * A map screen with its panels: [map] fills the screen, [topBar] over its top, and a bottom panel
 * ([header], [panel], [extra], [actions]) that [expanded] opens on [details]; its handle calls [onExpandedChange].
 */
@Composable
fun MapIconButton(
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    map: @Composable () -> Unit,
    header: @Composable () -> Unit,
    actions: @Composable () -> Unit,
    extra: (@Composable () -> Unit)?,
    topBar: @Composable () -> Unit,
    panel: @Composable () -> Unit,
    details: @Composable () -> Unit,
) {
    Box(Modifier.fillMaxSize()) {
        map()
        Box(Modifier.align(Alignment.TopCenter)) { topBar() }
        Column(Modifier.align(Alignment.BottomCenter).fillMaxWidth().background(AppColors.current().surface)) {
            TextButton(onClick = { onExpandedChange(!expanded) }) {
                Text(if (expanded) "Réduire" else "Détails")
            }
            header()
            panel()
            if (expanded) details()
            extra?.invoke()
            actions()
        }
    }
}
