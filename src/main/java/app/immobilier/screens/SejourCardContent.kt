/*
 * Renders the stay card of a dossier form: check-in and check-out time fields side by side, then a
 * cancellation policy selector followed by the rules of the chosen policy. It holds no state of
 * its own. Each edit is passed to onSelectionChange as a function that copies the DossierFormState
 * with one field changed. The caller applies that function to its current state and passes the new
 * sejour back.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.feature.immobilier.DossierFormState
import app.theme.AppColors
import app.ui.components.FormTextField

import com.brivaro.app.domain.immobilier.reglePolitiqueAnnulation

/**
 * Carte « Arrivée, départ, annulation » : titre en étiquette, sur une ligne les heures d'arrivée et de
 * départ, puis la politique d'annulation et, si elle est choisie, ses règles.
 */
class SejourCardContent(
    private val sejour: DossierFormState,
    private val onSelectionChange: ((DossierFormState) -> DossierFormState) -> Unit
) {
    /**
     * Declared as an extension on BoxScope, so it can only be invoked from inside a Box content
     * lambda.
     */
    @Composable
    operator fun BoxScope.invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            LabelText.SectionTitle("Arrivée, départ, annulation")

            // Une ligne : d'un côté l'heure d'arrivée, de l'autre l'heure de départ.
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Modifier.weight(1f) on both fields splits the row width equally. The
                // placeholders hint at an HH:MM form, but the typed text is not checked here.
                FormTextField(
                    value = sejour.arrivee,
                    onValueChange = { valeur: String -> onSelectionChange { it.copy(arrivee = valeur) } },
                    label = "Arrivée dès",
                    placeholder = "14:00",
                    modifier = Modifier.weight(1f),
                )
                FormTextField(
                    value = sejour.depart,
                    onValueChange = { valeur: String -> onSelectionChange { it.copy(depart = valeur) } },
                    label = "Départ avant",
                    placeholder = "11:00",
                    modifier = Modifier.weight(1f),
                )
            }

            // Politique d'annulation.
            Text(
                "Politique d'annulation",
                color = AppColors.palette().textMuted,
                style = MaterialTheme.typography.labelMedium,
            )
            val politique = sejour.politiqueAnnulation
            // The selector receives the current policy. Its callback wraps the new choice in a
            // copy transform, so only politiqueAnnulation changes.
            PolitiqueAnnulationSelector.Content(politique) { choix -> onSelectionChange { it.copy(politiqueAnnulation = choix) } }
            // A null policy means none has been chosen yet, so no rules note is shown.
            // reglePolitiqueAnnulation is only called with a non-null value.
            if (politique != null) {
                // Règles de la politique choisie.
                LabelText.Note(reglePolitiqueAnnulation(politique))
            }
        }
    }
}
