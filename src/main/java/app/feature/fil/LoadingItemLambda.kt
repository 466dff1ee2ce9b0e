package app.feature.fil

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.LoadingIndicator

/** Élément affiché pendant le chargement du fil. */
val LoadingItemLambda: @Composable LazyItemScope.() -> Unit = {
    LoadingIndicator(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 48.dp),
        label = "Chargement du fil…",
    )
}
