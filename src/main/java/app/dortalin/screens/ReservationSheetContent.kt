/*
 * Renders the body of the reservation-cancel sheet: a notice, a motif field whose text lives in
 * state owned by the caller, an error banner, and a destructive button that sends the motif to
 * viewModel.annuler.
 */
package app.dortalin.screens

import feature.wallet.screens.ErrorBanner
import app.theme.AppColors
import app.ui.components.AppButtons
import app.ui.components.FormTextField
import com.brivaro.app.feature.dortalin.MesReservationsGalrarelViewModel
import app.galrarel.screen.ReservationState2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.ReservationSheetContent(
    viewModel: MesReservationsGalrarelViewModel,
    motifState: MutableState<String>,
    uiState: State<ReservationState2>
) {
    Column(
        modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            "La parcelle redeviendra disponible pour les autres acquéreurs.",
            color = AppColors.current().textMuted
        )
        // Writing back into the caller's MutableState keeps the typed motif across recompositions
        // and lets the screen own it.
        FormTextField(value = motifState.value, onValueChange = { motifState.value = it }, label = "Motif")
        // The banner appears only while cancelError is non-null.
        uiState.value.cancelError?.let { ErrorBanner(it) }
        // The spinner follows the cancelling flag, and the button is enabled only when the trimmed
        // motif has at least 3 characters.
        AppButtons.PrimaryButton(
            text = "Annuler la réservation",
            onClick = { viewModel.annuler(motifState.value) },
            loading = uiState.value.cancelling,
            enabled = motifState.value.trim().length >= 3,
            destructive = true
        )
    }
}
