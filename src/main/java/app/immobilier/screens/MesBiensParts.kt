/*
 * The pieces of « Mes biens », the owner's list of published properties: the state and intent
 * types of its screen, its loading, error and content bodies, and a CSV export button.
 * MesBiensEtat moves between Initial, Loading, Erreur and Contenu; only Contenu carries the
 * properties, and isBusy is true only in Loading. MesBiensIntent has two requests: reload, and
 * delete one property by its id. The content body takes callbacks for publishing, opening and
 * removing a property, and pushes the property's owner page itself from « Gérer ». The export
 * button keeps its own running, success and error states and hands all three to ExportParcJob.
 */
package app.immobilier.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.immobilier.remote.ApiHttpClient
import app.ui.components.BrivaroButtons
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import app.ui.components.LoadingIndicator
import com.brivaro.app.data.immobilier.BienImmobilier
import com.brivaro.app.domain.immobilier.TYPES_BIEN
import com.brivaro.app.domain.immobilier.libelleImmo

sealed class MesBiensEtat {
    /** A load or a deletion is running. */
    val isBusy: Boolean get() = this is Loading
    /**
     * Initial is separate from Loading, so isBusy stays false before the first load starts.
     */
    object Initial : MesBiensEtat()
    object Loading : MesBiensEtat()
    data class Erreur(val message: String) : MesBiensEtat()
    data class Contenu(val biens: List<BienImmobilier>) : MesBiensEtat()
}

sealed class MesBiensIntent {
    object Charger : MesBiensIntent()
    /**
     * Carries only the property id, not the property.
     */
    data class SupprimerBienConfirme(val bienId: String) : MesBiensIntent()
}

/** The publication wizard, which "Mes biens" opens for a new property. */
typealias AddBienScreen = ImmobilierPublierScreen

@Composable
fun AppTopBar(titre: String, surRetour: () -> Unit) = app.ui.components.AppTopBar(title = titre, onBack = surRetour)

@Composable
fun MesBiensLoading(padding: PaddingValues) = Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) { LoadingIndicator() }

@Composable
fun MesBiensErreur(padding: PaddingValues, message: String, surReessayer: () -> Unit) {
    // The scaffold's insets come first, then a 24dp margin inside them.
    Column(Modifier.fillMaxSize().padding(padding).padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(message, color = Sombre)
        // « Réessayer » only calls surReessayer, so the caller decides what gets reloaded.
        TextButton(onClick = surReessayer) { Text("Réessayer") }
    }
}

@Composable
fun MesBiensContenu(
    padding: PaddingValues, contenu: MesBiensEtat.Contenu, surNouveauBien: () -> Unit,
    surBien: (BienImmobilier) -> Unit, surSupprimer: (BienImmobilier) -> Unit,
) {
    LazyColumn(Modifier.fillMaxSize().padding(padding), contentPadding = PaddingValues(16.dp)) {
        // The publish and export buttons are the first two items, so they show even when there are
        // no properties.
        item { BrivaroButtons.PrimaryButton(text = "Publier un bien", onClick = surNouveauBien, fullWidth = true) }
        item { ExportParcBouton() }
        // The empty message is its own item. The items() call below adds nothing when the list is
        // empty.
        if (contenu.biens.isEmpty()) item { MutedText("Vous n'avez encore publié aucun bien.") }
        // Keying by id keeps each row attached to its property when the list changes. Ids must be
        // unique within the list, because LazyColumn rejects duplicate keys.
        items(contenu.biens, key = { it.id }) { bien ->
            Row(Modifier.fillMaxWidth().clickable { surBien(bien) }.padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(bien.titre, fontWeight = FontWeight.SemiBold, color = Sombre)
                    // The type key is turned into its label through TYPES_BIEN. The price and
                    // currency are printed as they stand, without formatting.
                    MutedText("${TYPES_BIEN.libelleImmo(bien.typeBien)} · ${bien.prix} ${bien.devise}")
                }
                // The owner's page of the listing: its form, photos, documents, stays, applications.
                val navigator = LocalNavigator.currentOrThrow
                // A tap elsewhere on the row calls surBien, while the two buttons handle their own
                // taps.
                TextButton(onClick = { navigator.push(DossierBienScreen(bien.id)) }) { Text("Gérer") }
                // « Retirer » only hands the property to surSupprimer, so any confirmation step
                // belongs to the caller.
                TextButton(onClick = { surSupprimer(bien) }) { Text("Retirer") }
            }
        }
    }
}

/** Exports my properties as a CSV file. */
@Composable
private fun ExportParcBouton() {
    val api = koinInject<ApiHttpClient>()
    val scope = rememberCoroutineScope()
    // The button reads enCours to disable itself. The three states are passed to ExportParcJob by
    // reference.
    val enCours = remember { mutableStateOf(false) }
    val succes = remember { mutableStateOf<String?>(null) }
    val erreur = remember { mutableStateOf<String?>(null) }
    // The job runs in rememberCoroutineScope, so it is cancelled if the button leaves the
    // composition.
    TextButton(onClick = { scope.launch { ExportParcJob(api, enCours, succes, erreur) } }, enabled = !enCours.value) { Text("Exporter mon parc (CSV)") }
    // The success and error lines are shown independently, so both appear if both are set.
    succes.value?.let { Text(it, color = Cactus) }
    erreur.value?.let { Text(it, color = Sombre) }
}
