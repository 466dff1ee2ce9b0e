package agriculture.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.LoadingIndicator

/** Loading row shown as a lazy list item. */
val LoadingItem: @Composable LazyItemScope.() -> Unit = {
    LoadingIndicator(Modifier.fillMaxWidth().padding(32.dp), "Chargement…")
}
