package agriculture.screens

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.feature.ads.ScreenContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.Navigator

/** Barre du hub agricole (glue `ScreenContent` 13) : le retour dépile l'écran, « Espace producteur » ouvre l'espace producteur. */
@Composable
internal fun AgricultureTopBar(navigator: Navigator) {
    ScreenContent(navigator, 13)(currentComposer, 0)
}

/** Une carte du hub dont les éléments (des puces) vont à la ligne. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun SectionCard(content: @Composable () -> Unit) = Card(Modifier.fillMaxWidth()) {
    FlowRow(Modifier.padding(12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) { content() }
}
