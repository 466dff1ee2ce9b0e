/*
 * Draws the short-stay settings form: a chip row for the cancellation policy and the price,
 * capacity and house-rule fields. On every keystroke each field passes onChange a function that
 * copies the draft with that one field replaced, so the caller applies it to its current
 * DossierFormState and keeps ownership of the state. Values stay raw strings; nothing here parses
 * or validates them.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.feature.immobilier.DossierFormState
import app.ui.components.FormTextField
import com.brivaro.app.domain.immobilier.POLITIQUES_ANNULATION

/** A saved value of the stay's settings on one line. */
@Composable
internal fun LabelledValue(label: String, value: String) = InfoRow(label, value)

/** The cancellation policies as chips; the one chosen is ticked, a tap hands its key to [onChoix]. */
object PolitiqueAnnulationSelector {
    @Composable
    fun Content(politique: String?, onChoix: (String) -> Unit) = Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // selected compares keys, so a null or unknown politique leaves every chip unticked.
        POLITIQUES_ANNULATION.forEach { choix ->
            FilterChip(selected = politique == choix.cle, onClick = { onChoix(choix.cle) }, label = { Text(choix.libelle) })
        }
    }
}

/** The stay's prices, capacity and house rules as typed: each field hands [onChange] the draft's update. */
@Composable
internal fun BoxScope.PrixSejourCardContent(
    sejour: DossierFormState,
    onChange: ((DossierFormState) -> DossierFormState) -> Unit,
) = Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
    SectionTitle("Prix et capacité")
    // The asterisk only marks the label; nothing here checks that the field is filled.
    ChampSejour(onChange, sejour.prixNuit, "Prix par nuit (GNF) *") { copy(prixNuit = it) }
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // weight(1f) on both fields splits the row into two equal halves.
        ChampSejour(onChange, sejour.prixSemaine, "Prix à la semaine", Modifier.weight(1f)) { copy(prixSemaine = it) }
        ChampSejour(onChange, sejour.prixMois, "Prix au mois", Modifier.weight(1f)) { copy(prixMois = it) }
    }
    ChampSejour(onChange, sejour.fraisMenage, "Frais de ménage (GNF)") { copy(fraisMenage = it) }
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        ChampSejour(onChange, sejour.capaciteMax, "Voyageurs au plus *", Modifier.weight(1f)) { copy(capaciteMax = it) }
        ChampSejour(onChange, sejour.nombreLits, "Lits", Modifier.weight(1f)) { copy(nombreLits = it) }
    }
    ChampSejour(onChange, sejour.reglesMaison, "Règlement intérieur") { copy(reglesMaison = it) }
    ChampSejour(onChange, sejour.instructionsArrivee, "Instructions d'arrivée") { copy(instructionsArrivee = it) }
}

/**
 * maj takes the draft as receiver and the new text, so { copy(prixNuit = it) } replaces one field;
 * it is applied to the state onChange passes in, not to the sejour this field was drawn from,
 * which avoids writing back a stale copy.
 */
@Composable
private fun ChampSejour(
    onChange: ((DossierFormState) -> DossierFormState) -> Unit,
    valeur: String,
    label: String,
    modifier: Modifier = Modifier,
    maj: DossierFormState.(String) -> DossierFormState,
) = FormTextField(value = valeur, onValueChange = { v -> onChange { it.maj(v) } }, label = label, modifier = modifier)
