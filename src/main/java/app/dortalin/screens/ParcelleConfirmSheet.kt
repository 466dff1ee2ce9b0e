/*
 * Builds the body of the reservation confirmation sheet: a summary of surface, location and price,
 * the terms of the block, an optional message and the confirm button. The message lives in a
 * MutableState owned by the caller, so typed text survives recomposition. That state is read only
 * at click time. Confirming goes through the repository's confirmerReservation with the message
 * and the onConfirm callback. The error display and the button's enabled flag both follow uiState.
 */
package app.dortalin.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.galrarel.screen.DossierRepository
import app.galrarel.screen.ReservationState
import app.theme.AppColors
import app.ui.components.FormTextField
import app.ui.components.AppButtons
import com.brivaro.app.data.dortalin.ProprietesParcelle
import com.brivaro.app.domain.dortalin.libelleNiveau
import com.brivaro.app.domain.dortalin.montantDortalin
import com.brivaro.app.domain.dortalin.surfaceDuLot
import com.brivaro.app.domain.dortalin.texteSurfaceDuLot
import feature.wallet.screens.ErrorBanner

// Contenu de la feuille de confirmation de réservation.
internal class ParcelleConfirmSheet(
    private val isLot: Boolean,
    private val parcelle: ProprietesParcelle,
    private val viewModel: DossierRepository,
    private val onConfirm: () -> Unit,
    private val message: MutableState<String>,
    private val uiState: State<ReservationState>,
) {
    // Corps de la feuille de confirmation: récapitulatif réservation, mot optionnel, erreur, CTA.
    @Composable
    operator fun ColumnScope.invoke() {
        // Padding and 10 dp spacing are set here rather than by the caller's ColumnScope, so every
        // line of the sheet keeps the same gaps.
        Column(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // For a lot with a niveau, builds a suffix of a comma and the lowercased level label;
            // for example, a label "Étage 2" becomes ", étage 2". For a parcel or a lot without a
            // niveau the suffix is empty, so the sentence goes straight from surface to price.
            val emplacement = if (isLot) parcelle.niveau?.let { ", ${it.libelleNiveau().lowercase()}" }
                .orEmpty() else ""
            Text("${parcelle.surfaceDuLot().texteSurfaceDuLot()}$emplacement au prix de " +
                "${parcelle.prix.montantDortalin()}.", color = AppColors.current().text)
            // isLot switches both the subject and the grammatical gender of the blocking sentence.
            Text("• ${if (isLot) "Le lot est bloqué" else "La parcelle est bloquée"} pour vous " +
                    "pendant quelques heures, le temps que le porteur décide.",
                color = AppColors.current().muted, style = MaterialTheme.typography.bodySmall)
            Text("• Aucun paiement n'est demandé maintenant. Le contrat et l'échéancier viennent " +
                    "après la confirmation.", color = AppColors.current().text,
                fontWeight = FontWeight.Medium, style = MaterialTheme.typography.bodySmall)
            Text("• Vous pouvez annuler tant que le contrat n'est pas établi.",
                color = AppColors.current().muted, style = MaterialTheme.typography.bodySmall)
            // Every keystroke is written back into the shared message state, which is the value
            // sent on confirm.
            FormTextField.LabeledField(
                value = message.value,
                onValueChange = { message.value = it },
                label = "Un mot pour le porteur (facultatif)",
                placeholder = "Ex. : je souhaite visiter samedi matin",
            )
            // The banner shows only while uiState carries a non-null erreur.
            uiState.value.erreur?.let { ErrorBanner.Message(it) }
            // The button is enabled only while the state marks the reservation as confirmable.
            // message.value is read inside the click lambda, so the latest typed text is sent
            // rather than the text from the last composition.
            AppButtons.PrimaryButton(
                label = "Confirmer la réservation",
                onClick = { viewModel.confirmerReservation(message.value, onConfirm) },
                enabled = uiState.value.confirmable,
                fillHeight = true,
            )
            // The trailing spacer leaves room under the button at the bottom of the sheet.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
