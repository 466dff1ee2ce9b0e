/*
 * Draws the wizard for publishing a property: a top bar with the step counter, a bottom bar that
 * moves between steps, and the form of the current step from PublierBienState. Every edit goes
 * straight to PublierBienViewModel through choisirType or saisir. The screen reads values back
 * from the state's saisies map by key, so that map is the only store of typed text. The same
 * suivant call drives both « Suivant » and « Publier ». The last step recaps every entry that is
 * not blank.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.airtime.ComposeScreenContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.components.BrivaroButtons
import app.ui.components.FormTextField
import com.brivaro.app.data.immobilier.ChampPublication
import com.brivaro.app.domain.immobilier.ChoixImmo
import com.brivaro.app.domain.immobilier.EtapePublication
import com.brivaro.app.domain.immobilier.TYPES_BIEN
import com.brivaro.app.domain.immobilier.TYPES_OFFRE
import com.brivaro.app.domain.immobilier.champs
import com.brivaro.app.domain.immobilier.libelleImmo
import com.brivaro.app.feature.immobilier.PublierBienState
import com.brivaro.app.feature.immobilier.PublierBienViewModel

/**
 * The title joins the step's number to a fixed total of five, matching the five steps
 * PublierBienContent handles. Step 2 reads « 2/5 » followed by the step's label.
 */
@Composable
fun PublierBienTopBar(state: PublierBienState, model: PublierBienViewModel, onQuitter: () -> Unit) =
    AppTopBar(titre = "Publier un bien · ${state.etape.numero}/5 ${state.etape.libelle}", surRetour = onQuitter)

@Composable
fun PublierBienBottomBar(state: PublierBienState, model: PublierBienViewModel) {
    Row(Modifier.fillMaxWidth().navigationBarsPadding().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        // There is no way back from the first step. The weights make the two buttons share the
        // row, or let the primary button fill it alone.
        if (!state.etape.premiere) BrivaroButtons.SecondaryButton(text = "Précédent", onClick = model::retourEtapePrecedente, modifier = Modifier.weight(1f))
        // The same suivant call serves every step; only the caption changes on the last one. While
        // envoi is set the button spins and ignores taps, so a submission cannot be started twice.
        BrivaroButtons.PrimaryButton(
            text = if (state.etape.derniere) "Publier" else "Suivant", onClick = model::suivant,
            modifier = Modifier.weight(1f), loading = state.envoi, enabled = !state.envoi,
        )
    }
}

@Composable
private fun Choix(options: List<ChoixImmo>, choisi: String, surChoix: (String) -> Unit) =
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // A chip is selected when its key equals the current choice. A tap hands back the key,
        // never the label.
        items(options) { o -> FilterChip(selected = o.cle == choisi, onClick = { surChoix(o.cle) }, label = { Text(o.libelle) }) }
    }

/**
 * A missing key shows as empty text, and each keystroke is stored under cle by saisir. The nombre
 * flag only picks the numeric keyboard; the value is still stored as text.
 */
@Composable
private fun Champ(state: PublierBienState, model: PublierBienViewModel, cle: String, libelle: String, nombre: Boolean = false) =
    FormTextField(
        state.saisies[cle].orEmpty(), { model.saisir(cle, it) }, label = libelle,
        keyboardType = if (nombre) androidx.compose.ui.text.input.KeyboardType.Number else androidx.compose.ui.text.input.KeyboardType.Text,
    )

/**
 * Joins the label, the unit and the required mark. For example, « Surface » with unit m² and
 * marked required becomes « Surface (m²) * ».
 */
private fun libelleChamp(c: ChampPublication) = c.libelle + (c.unite?.let { " ($it)" } ?: "") + if (c.obligatoire) " *" else ""

/** The fields of the wizard's current step. */
@Composable
fun PublierBienContent(model: PublierBienViewModel, state: PublierBienState, modifier: Modifier) {
    // An error takes the place of a message, and either one shows in the same red at the top.
    Column(modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        (state.erreur ?: state.message)?.let { Text(it, color = Color(0xFFB91C1C)) }
        when (state.etape) {
            EtapePublication.TYPE -> {
                SectionTitle("Type de bien")
                // Each choice passes both values, so changing the property type keeps the offer
                // type, and changing the offer type keeps the property type.
                Choix(TYPES_BIEN, state.typeBien) { model.choisirType(it, state.typeOffre) }
                SectionTitle("Offre")
                // A missing offer type is passed as empty text, so the row can be drawn before any
                // choice is made.
                Choix(TYPES_OFFRE, state.typeOffre.orEmpty()) { model.choisirType(state.typeBien, it) }
            }
            // The fields come from the model picked for the property type, so this step stays
            // blank until a model exists. Any nature other than « texte » gets the numeric
            // keyboard.
            EtapePublication.CARACTERISTIQUES ->
                state.modele?.let { m -> champs(m).forEach { c -> Champ(state, model, c.cle, libelleChamp(c), c.nature != "texte") } }
            EtapePublication.LOCALISATION -> {
                // The keys region, ville, quartier and adresse are fixed here. Only the region's
                // label carries the required mark.
                Champ(state, model, "region", "Région *")
                Champ(state, model, "ville", "Ville")
                Champ(state, model, "quartier", "Quartier")
                Champ(state, model, "adresse", "Adresse")
                // The position on the map, a section opened on demand (glue `ComposeScreenContent` 15).
                val carteOuverte = remember { mutableStateOf(false) }
                // The open flag is remembered inside this branch. Leaving the step forgets it, so
                // the map section starts closed whenever the step is shown again. The section is
                // invoked directly with the current composer.
                ComposeScreenContent(model, state, carteOuverte, 15)(this, currentComposer, 0)
            }
            EtapePublication.ANNONCE -> {
                Champ(state, model, "titre", "Titre de l'annonce *")
                Champ(state, model, "description", "Description")
                // With a model price unit of « par mois » the label reads « Prix (GNF) par mois *
                // ». With no model or no unit it reads « Prix (GNF) * ».
                Champ(state, model, "prix", "Prix (GNF)" + (state.modele?.unitePrix?.let { " $it" } ?: "") + " *", nombre = true)
            }
            EtapePublication.RECAPITULATIF -> {
                SectionTitle("Récapitulatif")
                InfoRow("Type", "${TYPES_BIEN.libelleImmo(state.typeBien)} · ${TYPES_OFFRE.libelleImmo(state.typeOffre.orEmpty())}")
                // Only entries that are not blank are listed. A key with no matching model field
                // is shown capitalised, so ville appears as « Ville ».
                state.saisies.filterValues { it.isNotBlank() }.forEach { (cle, valeur) ->
                    InfoRow(state.modele?.champs?.firstOrNull { it.cle == cle }?.libelle ?: cle.replaceFirstChar { it.uppercase() }, valeur)
                }
            }
        }
    }
}

/** The wizard's body in the compiled form the glue `ContentLambda` 1 calls (the state read, the model, the composer). */
fun resultContent(state: PublierBienState, model: PublierBienViewModel, composer: androidx.compose.runtime.Composer, changed: Int) =
    app.ui.compat.composeIn(composer, changed) { PublierBienContent(model, state, Modifier) }
