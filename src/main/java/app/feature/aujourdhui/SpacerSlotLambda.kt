package app.feature.aujourdhui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.ui.carte.LoadingIndicator

internal val loadingSlot: @Composable ColumnScope.() -> Unit = {
    LoadingIndicator(color = 1, size = 22.dp)
}
