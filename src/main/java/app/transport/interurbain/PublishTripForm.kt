/*
 * Draws the inter-city trip publication form and the page shown once a trip is published. Each
 * field shows the FormulaireHandler state passed in and writes back through maj. Typed text
 * therefore lands directly in the state that publier later reads. The day and seats fields keep
 * their raw text in local remembered state and push a value to the model only when it parses. The
 * button first fills a missing day from the screen's date, then calls publier, which validates and
 * sends the form.
 */
package app.transport.interurbain

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.components.FormTextField
import app.ui.components.PrimaryButton
import cafe.adriel.voyager.navigator.Navigator
import feature.wallet.screens.ErrorBanner
import kotlinx.coroutines.flow.update
import kotlinx.datetime.LocalDate

/** The publish form of [PublierTrajetInterurbainScreenImpl]: route, day and time, seats and price, vehicle. */
@Composable
fun TripFormFullPage(
    modifier: Modifier,
    padding: PaddingValues,
    navigator: Navigator,
    formulaireModel: FormulaireHandler,
    formulaireState: PublicationTrajetState,
    dateDepart: LocalDate,
) {
    val f = formulaireState.formulaire
    // Performs the same whole-state update as the handler's own setters, but writes fields
    // directly rather than calling them.
    val maj = { change: (FormulaireTrajet) -> FormulaireTrajet -> formulaireModel.state.update { it.copy(formulaire = change(it.formulaire)) } }
    // The text is remembered only once, from the model's day or else dateDepart. It does not
    // follow later changes to the model's day, and a half-typed value stays on screen while the
    // model keeps its last valid day.
    var jourTexte by remember { mutableStateOf((f.jour ?: dateDepart).toString()) }
    var placesTexte by remember { mutableStateOf(f.places.toString()) }
    Column(
        modifier.padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        FormTextField(f.departVille, { v -> maj { it.copy(departVille = v) } }, label = "Ville de départ")
        FormTextField(f.departLieu, { v -> maj { it.copy(departLieu = v) } }, label = "Lieu de départ")
        FormTextField(f.arriveeVille, { v -> maj { it.copy(arriveeVille = v) } }, label = "Ville d'arrivée")
        FormTextField(f.arriveeLieu, { v -> maj { it.copy(arriveeLieu = v) } }, label = "Lieu d'arrivée")
        // Stops are typed on one line, and publier splits them on commas and drops empty entries.
        FormTextField(f.arrets, { v -> maj { it.copy(arrets = v) } }, label = "Arrêts (séparés par des virgules)")
        // The day defaults to the screen's frozen date until a valid ISO date is typed.
        FormTextField(jourTexte, { v -> jourTexte = v; maj { it.copy(jour = runCatching { LocalDate.parse(v) }.getOrNull() ?: it.jour) } }, label = "Date (AAAA-MM-JJ)")
        FormTextField(f.heureDepart, { v -> maj { it.copy(heureDepart = v) } }, label = "Heure de départ")
        // "3" sets three seats, while "" or "3a" keeps the previous number. This lets the field be
        // cleared for retyping without the model losing its seat count.
        FormTextField(placesTexte, { v -> placesTexte = v; maj { it.copy(places = v.toIntOrNull() ?: it.places) } }, label = "Places proposées", keyboardType = KeyboardType.Number)
        // The price is kept as text here; publier parses it and refuses the form when it is
        // unreadable.
        FormTextField(f.prixParPlace, { v -> maj { it.copy(prixParPlace = v) } }, label = "Prix par place (GNF)", keyboardType = KeyboardType.Number)
        FormTextField(f.marque, { v -> maj { it.copy(marque = v) } }, label = "Marque")
        FormTextField(f.modele, { v -> maj { it.copy(modele = v) } }, label = "Modèle")
        FormTextField(f.plaque, { v -> maj { it.copy(plaque = v) } }, label = "Plaque")
        FormTextField(f.description, { v -> maj { it.copy(description = v) } }, label = "Description", singleLine = false)
        // Shows the handler's last error, such as the missing-price message, until the next
        // publish attempt clears it.
        formulaireState.erreur?.let { ErrorBanner(it) }
        // f was read at composition time. If no day was ever parsed, dateDepart is written first,
        // and because the state update is synchronous, publier then sees it. The button is
        // disabled while envoi is true.
        PrimaryButton("Publier le trajet", onClick = {
            if (f.jour == null) maj { it.copy(jour = dateDepart) }
            formulaireModel.publier()
        }, loading = formulaireState.envoi, enabled = !formulaireState.envoi, fullWidth = true)
    }
}

/** Shown once the trip [partenaireId] is published. */
@Composable
fun PartenaireCreatedContent(padding: PaddingValues, navigator: Navigator, partenaireId: String) {
    // Shown after publishing, with the reference passed in. « Terminé » pops this screen off the
    // navigator.
    Column(Modifier.fillMaxSize().padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("Trajet publié", style = MaterialTheme.typography.titleLarge)
        Text("Référence : $partenaireId", style = MaterialTheme.typography.bodyMedium)
        PrimaryButton("Terminé", onClick = { navigator.pop() }, fullWidth = true)
    }
}
