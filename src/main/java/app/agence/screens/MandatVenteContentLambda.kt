package app.agence.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// ════════════════════════════════════════════════════════════
// ÉCRAN LISTE MANDATS VENTE
// ════════════════════════════════════════════════════════════

// Scaffold content: a full-size column padded by the scaffold's insets.
internal fun mandatVenteContent(
    viewModel: MesMandatsVenteViewModel,
    uiState: State<MesMandatsVenteUiState>,
    dialog: MutableState<MandatDialog?>
): @Composable (PaddingValues) -> Unit = { padding ->
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The list sits inside the scaffold padding so it starts below the top bar; it gets the
        // same dialog state so its actions can open the dialogs the screen shows.
        MandatsContainer {
            MandatsVenteList(viewModel, uiState, dialog)
        }
    }
}
