package app.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.theme.AppColors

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
