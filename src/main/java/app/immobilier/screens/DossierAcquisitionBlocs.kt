/*
 * Composable blocks for the cards of an acquisition file. They take values and callbacks from the
 * caller and turn them into text and buttons, so taps only forward to the callbacks they were
 * given. Status and marital-status keys are turned into labels by looking them up with libelleImmo
 * in STATUTS_DOSSIER or SITUATIONS_MATRIMONIALES. Only LocalCoBailleursBlocScreen holds a live
 * source of its own: it collects RelanceViewModel's stateFlow and sends each edit back to it, so
 * its field shows the view model's value rather than local state. No block needs to be called in a
 * given order.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.feature.immobilier.RelanceViewModel
import com.brivaro.app.data.immobilier.AlerteDossier
import com.brivaro.app.data.immobilier.DossierDeLaVente
import com.brivaro.app.domain.immobilier.GesteDossier
import com.brivaro.app.domain.immobilier.SITUATIONS_MATRIMONIALES
import com.brivaro.app.domain.immobilier.STATUTS_DOSSIER
import com.brivaro.app.domain.immobilier.libelleImmo
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/*
 * The blocks of the acquisition file's cards (DossierAcquisitionScreen.kt).
 */

/** The steps of a file, in order: the current one in bold, the status beside. */
private val ETAPES_DOSSIER = listOf("constitution" to "Constitution", "convention" to "Convention", "validation" to "Validation")

@Composable
fun EtapesDuParcours(typeOperation: String, etapeCourante: String?, statut: String) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // The status key becomes a label through STATUTS_DOSSIER and sits beside the operation
        // type on one line above the steps.
        Text("Parcours : $typeOperation · ${libelleImmo(STATUTS_DOSSIER, statut)}", color = OnSurfMut)
        // A step is bold only when its key equals etapeCourante. A null or unlisted key, such as
        // "signature", leaves all three steps in normal weight.
        ETAPES_DOSSIER.forEach { (cle, libelle) ->
            Text(libelle, fontWeight = if (cle == etapeCourante) FontWeight.Bold else FontWeight.Normal)
        }
    }
}

/** The file's brief, one line a value. */
@Composable
fun SuiviAcquisitionScreen(brief: JsonElement, onAfficherLeDetail: () -> Unit, onOuvrirLaCheck: () -> Unit, modifier: Modifier = Modifier) {
    // Only an object brief gives lines; any other JSON shape shows just the two buttons. A
    // primitive prints its raw content (a string without quotes), while a nested object or array
    // prints as its JSON text.
    Column(modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        (brief as? JsonObject)?.forEach { (cle, valeur) -> Text("$cle : ${(valeur as? JsonPrimitive)?.content ?: valeur}") }
        Row {
            TextButton(onClick = onAfficherLeDetail) { Text("Détail") }
            TextButton(onClick = onOuvrirLaCheck) { Text("Vérifications") }
        }
    }
}

/** The marital statuses to pick from, the one picked marked. */
@Composable
fun SituationMatrimonialeScreen(
    quiDeclare: String,
    situationActuelle: String?,
    situationOptions: List<String>,
    enAttenteDeConfirmation: Boolean,
    onChoisir: (String) -> Unit,
    onConfirmerMonInformation: () -> Unit,
    onImporterLeJustificatif: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // The filled dot marks the option equal to situationActuelle. A null situationActuelle, or
        // one that is not among the options, marks none.
        situationOptions.forEach { cle ->
            TextButton(onClick = { onChoisir(cle) }) {
                Text((if (cle == situationActuelle) "● " else "○ ") + libelleImmo(SITUATIONS_MATRIMONIALES, cle))
            }
        }
        // The confirmation text and button appear only while enAttenteDeConfirmation is set. The
        // import button below is shown in every case.
        if (enAttenteDeConfirmation) {
            Text("$quiDeclare : en attente de confirmation.", color = OnSurfMut)
            TextButton(onClick = onConfirmerMonInformation) { Text("Confirmer mon information") }
        }
        TextButton(onClick = onImporterLeJustificatif) { Text("Importer le justificatif") }
    }
}

/** What the file lacks and its alerts. */
@Composable
fun ManquesPiecesScreen(
    manques: List<String>,
    alertes: List<AlerteDossier>,
    enAttenteParPub: List<String>,
    onResoudreManque: (String) -> Unit,
    typeOperation: String,
    etapeCourante: String?,
    onRegarderLEtatDuDossier: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // Each missing item becomes a button that hands its own text to onResoudreManque.
        manques.forEach { manque -> TextButton(onClick = { onResoudreManque(manque) }) { Text("• $manque") } }
        // An alert with no message shows its id instead.
        alertes.forEach { Text("⚠ ${it.message ?: it.id}", color = DangerColor) }
        enAttenteParPub.forEach { Text("En attente : $it", color = OnSurfMut) }
        // Pending items do not hide the file-state button: with manques and alertes empty and
        // enAttenteParPub ["x"], both the pending line and the button show. A null etapeCourante
        // prints as "—".
        if (manques.isEmpty() && alertes.isEmpty()) {
            TextButton(onClick = onRegarderLEtatDuDossier) { Text("État du dossier ($typeOperation, ${etapeCourante ?: "—"})") }
        }
    }
}

/** The file of a sale, as a sale's page shows it: its status, or why it could not be read. */
@Composable
fun VenteDossierScreen(
    dossier: DossierDeLaVente?,
    erreur: String?,
    onLireLeDossier: () -> Unit,
    onOuvrirDossier: (String) -> Unit,
    onOuvrirMesDossiers: () -> Unit,
    onVerifierIdentite: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text("Dossier de la vente", fontWeight = FontWeight.SemiBold)
        // A null dossier shows erreur, if any, and a retry that calls onLireLeDossier. When both
        // are null, only the retry shows.
        if (dossier == null) {
            erreur?.let { Text(it, color = DangerColor) }
            TextButton(onClick = onLireLeDossier) { Text("Réessayer") }
        } else {
            Text(libelleImmo(STATUTS_DOSSIER, dossier.statut))
            // The identity button shows only when maPartie is present and identitePartagee is
            // exactly false; a null maPartie or a null flag hides it.
            if (dossier.maPartie?.identitePartagee == false) TextButton(onClick = onVerifierIdentite) { Text("Vérifier mon identité") }
            Row {
                TextButton(onClick = { onOuvrirDossier(dossier.id) }) { Text("Ouvrir le dossier") }
                TextButton(onClick = onOuvrirMesDossiers) { Text("Mes dossiers") }
            }
        }
    }
}

/** What the situation declared means for the file. */
@Composable
fun SituationBailleurBlocScreen(situation: GesteDossier.DeclarerSituation) {
    // Nothing is drawn until a current situation is declared.
    val actuelle = situation.actuelle ?: return
    // Only "marie" adds the spouse-consent sentence; any other value ends the line with a period.
    Text(
        "${situation.libelle} : ${libelleImmo(SITUATIONS_MATRIMONIALES, actuelle)}" +
            if (actuelle == "marie") ". La vente exige le consentement de votre conjoint." else ".",
    )
}

/** Married: the spouse to invite on the file, by phone. */
@Composable
fun LocalCoBailleursBlocScreen(viewModel: RelanceViewModel, actuelleState: MutableState<String?>, situation: GesteDossier.DeclarerSituation) {
    // The field depends on actuelleState, not situation.actuelle, and it shows only while that
    // value is "marie".
    if (actuelleState.value != "marie") return
    // collectAsState recomposes this block on each new state the view model emits.
    val state by viewModel.stateFlow.collectAsState()
    // Each keystroke goes to modifierTelephoneConjoint, and the text shown is the view model's
    // telephoneConjoint, so the field changes only once the view model stores the edit. A non-null
    // erreurChamp marks the field in error and prints the message beneath it.
    OutlinedTextField(
        value = state.telephoneConjoint,
        onValueChange = viewModel::modifierTelephoneConjoint,
        label = { Text("Téléphone de votre conjoint") },
        singleLine = true,
        isError = state.erreurChamp != null,
        supportingText = state.erreurChamp?.let { { Text(it) } },
    )
}
