/*
 * Defines a lazy-list item that spans the full row width, adds 16 dp of padding above and below,
 * and centers a 24 dp DividerLine drawn in the theme's primary color.
 */
package feature.wallet.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.intro.DividerLine
import app.theme.AppColors

/**
 * Élément de liste centré affichant l'indicateur de chargement de l'historique.
 */
val HistoryHeaderItem: @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        // The color is read from AppColors.current at composition time, and the last argument
        // passes a 2 dp width.
        DividerLine(Modifier.size(24.dp), AppColors.current.primary, 2.dp)
    }
}
