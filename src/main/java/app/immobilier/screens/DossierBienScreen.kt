/*
 * Builds the owner's page of a property as a Voyager screen driven by DossierBienViewModel. The
 * screen collects the view model's state, starts loading the property and its card on entry, and
 * routes every edit, upload, deletion, estimate and description request through the view model.
 * The document form's type, name and address are held in remembered local state, and they are
 * cleared through the vider callback that goes with each submission. When the state's quitter flag
 * is set, the screen pops itself. The short-stay settings and the applications open as separate
 * screens pushed on the same navigator.
 */
package app.immobilier.screens

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import com.brivaro.app.feature.immobilier.screens.ConfigurationSejourScreen
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.airtime.ComposeScreenContent
import app.feature.immobilier.DossierBienViewModel
import app.ui.components.OutlineButton
import app.ui.components.PrimaryButton
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.domain.immobilier.TYPES_DOCUMENT_BIEN
import feature.wallet.screens.ErrorBanner

/** The owner's page of a property: its edit form, photos, documents, the estimate and the proposed description; its short-stay settings and applications open from it. */
data class DossierBienScreen(override val bienId: String) : Screen, BienParams {
    /**
     * TopAppBar is an experimental Material 3 API, so it needs this opt-in.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val vm = koinScreenModel<DossierBienViewModel>()
        // etat is kept as a State object because ComposeScreenContent receives it. s is the
        // snapshot this composition reads.
        val etat = vm.state.collectAsState()
        val s = etat.value
        // refresh and then chargerFiche are called in that order, on the first composition and
        // again whenever bienId changes.
        LaunchedEffect(bienId) { vm.refresh(bienId); vm.chargerFiche(bienId) }
        // The effect is keyed on Unit, so it launches once while quitter stays true, and the
        // screen is popped a single time rather than on each recomposition.
        if (s.quitter) LaunchedEffect(Unit) { navigator.pop() }
        // These fields survive recomposition through remember, but not the recreation of the
        // activity.
        val type = remember { mutableStateOf<String?>(null) }
        val nom = remember { mutableStateOf("") }
        val adresse = remember { mutableStateOf("") }
        // vider clears the name and the address but keeps the chosen type.
        val vider = { nom.value = ""; adresse.value = "" }
        val context = LocalContext.current
        // GetContent lets the user pick a file whose whole content is read into memory. A
        // cancelled pick gives a null uri, and a stream that cannot be opened gives null bytes; in
        // both cases nothing is sent.
        val fichier = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            val octets = uri?.let { context.contentResolver.openInputStream(it)?.use { flux -> flux.readBytes() } }
            // A type that was never chosen is sent as an empty string.
            if (octets != null) DocumentSubmitAction(0, vm, this)(type.value.orEmpty(), nom.value, octets, vider)
        }
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(s.bien?.titre?.takeIf { it.isNotBlank() } ?: "Mon bien") },
                    navigationIcon = { IconButton(onClick = { navigator.pop() }) { Icon(Icons.Filled.ArrowBack, "Retour") } },
                    actions = { ComposeScreenContent(vm, this@DossierBienScreen, etat, 13)(this, currentComposer, 0) },
                )
            },
        ) { padding ->
            Column(
                Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Both error banners and the message can show together, each only while it is set.
                s.erreur?.let { ErrorBanner(it) }
                s.confirmationErreur?.let { ErrorBanner(it) }
                s.message?.let { BodyText(it) }
                // The listing's short-stay settings and the rental applications it received.
                Row {
                    // Both screens receive the title, which is null until the property is loaded.
                    TextButton(onClick = { navigator.push(ConfigurationSejourScreen(bienId, s.bien?.titre)) }) { Text("Location courte durée") }
                    TextButton(onClick = { navigator.push(CandidaturesRecuesScreen(bienId, s.bien?.titre)) }) { Text("Candidatures reçues") }
                }

                val modele = s.modele
                val saisie = s.saisie
                // The card form appears only once both the model and the input are loaded, with no
                // placeholder before that.
                if (modele != null && saisie != null) {
                    CarteFicheContent(modele, saisie, { vm.modifierSaisie(it) }, s.erreursSaisie, s.enCours, vm::saisirChamp, BienActionCallback(vm, this@DossierBienScreen, 1))
                }

                SectionTitle("Documents")
                s.documentsErreur?.let { ErrorBanner(it) }
                // The empty notice waits for loading to end, so an empty list shows nothing while
                // chargement is set.
                if (s.documents.isEmpty() && !s.chargement) LabelText("Aucun document pour ce bien.")
                for (doc in s.documents) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Column(Modifier.weight(1f)) {
                            BodyText(doc.nom)
                            // The type's label comes from TYPES_DOCUMENT_BIEN; a key missing from
                            // that list shows as it stands.
                            LabelText(TYPES_DOCUMENT_BIEN.firstOrNull { it.cle == doc.typeDocument }?.libelle ?: doc.typeDocument)
                        }
                        // The document's file as the server keeps it, opened in the app that views its type.
                        app.files.openFileButton(doc.fichierUrl, doc.nom, singleLine = true)
                        // Deletion uses the document's id and is disabled while a request is under
                        // way.
                        TextButton(onClick = { vm.supprimerDocument(bienId, doc.id) }, enabled = !s.enCours) { Text("Supprimer") }
                    }
                }
                LabelText("Ajouter un document")
                // The horizontal scroll lets the type chips run wider than the screen.
                Box(Modifier.horizontalScroll(rememberScrollState())) { SelecteurImmo(TYPES_DOCUMENT_BIEN, type.value) { type.value = it } }
                OutlinedTextField(nom.value, { nom.value = it }, Modifier.fillMaxWidth(), label = { Text("Nom du document") })
                OutlinedTextField(adresse.value, { adresse.value = it }, Modifier.fillMaxWidth(), label = { Text("Adresse (https://…)") })
                // This submits the typed address with the current type and name, and hands vider
                // along to reset the fields.
                PrimaryButton(
                    text = "Ajouter par adresse",
                    onClick = { DocumentSubmitAction(1, vm, this@DossierBienScreen)(type.value.orEmpty(), nom.value, adresse.value, vider) },
                    enabled = !s.enCours,
                )
                OutlineButton(text = "Téléverser un fichier (10 Mo max.)", onClick = { fichier.launch("*/*") }, enabled = !s.enCours)

                // The photo URL and caption fields are remembered separately from the document
                // form.
                val photo = remember { mutableStateOf("") }
                val legende = remember { mutableStateOf("") }
                // This binds vm.ajouterPhoto to this bienId and runs the given reset action inside
                // the view model's completion callback.
                val ajouterPhoto = { url: String, texte: String, vider: app.actions2.StateResetAction -> vm.ajouterPhoto(bienId, url, texte) { vider.invoke() } }
                // With no property loaded the photo list is empty. A removal passes the chosen
                // media's id.
                Box { PhotosCardContent(s.bien?.medias.orEmpty(), photo, legende, ajouterPhoto, s.enCours) { vm.retirerPhoto(bienId, it.id) }.content(this) }

                // The estimate card appears only once the property is loaded.
                s.bien?.let { bien ->
                    Box { estimationCard(bien, s.estimation, s.estimationErreur, s.estimationEnCours) { vm.estimer(bienId) } }
                }
                Box {
                    // A tap on reprendre does nothing while no description has been suggested.
                    DescriptionProposeeCard(
                        texte = s.descriptionSuggeree,
                        enCours = s.enCours,
                        onProposer = { vm.chargerDescriptionProposee(bienId) },
                        onReprendre = { s.descriptionSuggeree?.let { vm.reprendreDescription(bienId, it) } },
                    )
                }
            }
        }
    }
}
