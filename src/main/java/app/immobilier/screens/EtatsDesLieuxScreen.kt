/*
 * Shows the inventory-of-condition reports for one lease and provides the card and form
 * composables used to fill them in. The screen loads data for bailId when first shown and again on
 * refresh. It collects the view model's state and passes it to the list. Each list action goes
 * back to the view model with bailId attached. Picking a report stores it in local state, which
 * opens a confirmation dialog. The composables below keep only their own field text and pass saves
 * up to their caller through callbacks.
 */
package app.immobilier.screens

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.data.immobilier.ConstatEtatLieux
import com.brivaro.app.domain.immobilier.coteDepuis
import app.feature.immobilier.EtatsDesLieuxViewModel
import app.ui.components.Scaffold
import app.theme.AppColors
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import app.ui.components.AccentOutlineButton
import app.ui.components.AccentPillButton
import app.ui.components.ClickableCard
import app.ui.components.FormTextField
import com.brivaro.app.data.immobilier.ConfrontationEtatsLieux
import com.brivaro.app.data.immobilier.EchelonEtatLieux
import com.brivaro.app.domain.immobilier.ChoixImmo
import com.brivaro.app.domain.immobilier.CoteBail
import paymentsheet.ui.ActionHandler

/**
 * The screen arguments are data class properties: titre goes to the top bar, and cote is a raw
 * string turned into a CoteBail by coteDepuis on each composition.
 */
data class EtatsDesLieuxScreen(
    val bailId: String,
    val titre: String?,
    val cote: String?,
) : Screen {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val model = koinScreenModel<EtatsDesLieuxViewModel>()
        val uiState by model.state.collectAsState()
        val coteBail = cote.coteDepuis()
        // Tracks whether the list's add panel is open. It uses remember rather than
        // rememberSaveable, so unlike the form fields below it is lost when the activity is
        // recreated.
        var showEtape by remember { mutableStateOf(false) }
        // A non-null value means the confirmation dialog is showing. Setting it back to null is
        // the only way the dialog closes.
        var constatEnCours by remember { mutableStateOf<ConstatEtatLieux?>(null) }
        // Keyed on bailId, so the load runs when the screen enters composition and again only if
        // bailId changes. The refresh button calls the same charger directly.
        LaunchedEffect(bailId) { model.charger(bailId) }

        Scaffold(
            topBar = {
                EtatsDesLieuxTopBar(
                    titre = titre,
                    enCours = uiState.encours,
                    onRetour = { navigator.pop() },
                    onRafraichir = { model.charger(bailId) },
                )
            },
            containerColor = AppColors.couleurs().fond,
        ) { padding ->
            EtatsDesLieuxListe(
                padding = padding,
                uiState = uiState,
                coteBail = coteBail,
                ajoutOuvert = showEtape,
                onAjoutOuvert = { showEtape = it },
                onPreparer = { type -> model.preparer(bailId, type) },
                onConstat = { constatEnCours = it },
                onOuvrir = { ActionHandler(17, model, it)() },
                onPoste = { constatId, poste -> model.relever(bailId, constatId, poste) },
            )
        }

        // The dialog sits outside the Scaffold so it draws over the list. Confirm calls valider
        // before clearing the state, so the report captured here is the one validated. Dismissing
        // or cancelling only clears the state and never reaches the model.
        constatEnCours?.let { constat ->
            AlertDialog(
                onDismissRequest = { constatEnCours = null },
                confirmButton = {
                    TextButton(
                        onClick = {
                            model.valider(bailId, constat)
                            constatEnCours = null
                        },
                    ) { Text("Confirmer") }
                },
                dismissButton = {
                    TextButton(onClick = { constatEnCours = null }) { Text("Annuler") }
                },
                title = { Text("État des lieux") },
                text = { ConstatDetails(constat = constat) },
            )
        }
    }
}

/**
 * Les cartes et formulaires de l'écran des états des lieux : relevé d'un poste, constat,
 * confrontation. Les actions d'enregistrement sont remontées à l'appelant.
 */

/** Carte d'un constat d'état des lieux, avec son relevé de postes. */
@Composable
fun CarteConstat(
    constat: ConstatEtatLieux,
    enCours: Boolean,
    etats: List<EchelonEtatLieux>,
    postes: List<Any>,
    cote: CoteBail,
    peutSigner: Boolean,
    onOuvrir: () -> Unit,
    onSigner: () -> Unit,
    onEnregistrerPoste: (String, String, String, String) -> Unit,
) {
    // The whole card opens the report. Arguments go to ContenuConstat by position and in a
    // different order from this function's parameters, so any reordering must follow
    // ContenuConstat's signature.
    ClickableCard(onClick = onOuvrir, containerColor = AppColors.current().cardContainer) {
        ContenuConstat(constat, cote, onSigner, peutSigner, enCours, etats, postes, onEnregistrerPoste)
    }
}

/** Relever un poste de l'inventaire : une pièce, un élément, son état et une observation. */
@Composable
internal fun FormulairePoste(
    etats: List<EchelonEtatLieux>,
    enCours: Boolean,
    onEnregistrer: (String, String, String, String) -> Unit,
) {
    // rememberSaveable keeps the typed text across recreation. All four fields are reset to empty
    // after each save.
    var piece by rememberSaveable { mutableStateOf("") }
    var element by rememberSaveable { mutableStateOf("") }
    var etat by rememberSaveable { mutableStateOf("") }
    var commentaire by rememberSaveable { mutableStateOf("") }

    Column(verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.Start) {
        TitreSection("Relever un poste")
        FormTextField(piece, { piece = it }, label = "Pièce (ex. Cuisine)")
        FormTextField(element, { element = it }, label = "Élément (ex. Évier)")
        if (etats.isEmpty()) {
            // Sans barème d'états, aucun choix n'est proposé et le poste ne peut pas être relevé.
            TexteAide(
                "Les états possibles n'ont pas pu être lus : actualisez avant de relever un poste."
            )
        } else {
            // The selector gets one choice per level, built from its code and libelle, and
            // whatever it reports back is stored in etat as is.
            val choix = etats.map { ChoixImmo(it.code, it.libelle) }
            SelecteurImmo(choix, etat, onChoix = { etat = it })
        }
        // The observation is the only field described as optional. It is still passed on as an
        // empty string when left blank.
        FormTextField(
            commentaire,
            { commentaire = it },
            label = "Observation (facultatif)",
            bouge = false,
        )
        // Enregistrement possible seulement hors chargement et avec un barème d'états connu.
        AccentOutlineButton(
            texte = "Enregistrer ce poste",
            onClick = {
                onEnregistrer(piece, element, etat, commentaire)
                piece = ""
                element = ""
                etat = ""
                commentaire = ""
            },
            enCours = enCours,
            active = !enCours && etats.isNotEmpty(),
            pleineLargeur = true,
        )
        TexteAide("Un même élément relevé deux fois est mis à jour, pas doublé.")
    }
}

/** Formulaire du constat : relevés des compteurs, contenu fourni par l'appelant, puis signature. */
@Composable
fun FormulaireConstat(
    enCours: Boolean,
    onSignerConstat: () -> Unit,
    contenu: @Composable () -> Unit,
) {
    // These readings live only in this composable. They enable the sign button below, while
    // onSignerConstat itself takes no arguments.
    var electricite by rememberSaveable { mutableStateOf("") }
    var gaz by rememberSaveable { mutableStateOf("") }

    ClickableCard(containerColor = AppColors.current().cardContainer) {
        Column(verticalArrangement = Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.Start) {
            TitreSection("Relevé des compteurs")
            FormTextField(electricite, { electricite = it }, label = "Relevé électricité")
            FormTextField(gaz, { gaz = it }, label = "Relevé gaz (ou « aucun gaz »)")

            // The caller's slot is drawn between the meter fields and the sign button, so whatever
            // it adds appears above the signature.
            contenu()

            // Signature possible seulement avec des relevés renseignés.
            AccentPillButton(
                texte = "Signer le constat",
                onClick = onSignerConstat,
                enCours = enCours,
                active = !enCours && electricite.isNotBlank() && gaz.isNotBlank(),
            )
        }
    }
}

/** La confrontation poste par poste entre l'entrée et la sortie. */
@Composable
internal fun CarteConfrontation(
    confrontation: ConfrontationEtatsLieux,
    etats: List<EchelonEtatLieux>,
) {
    // Unlike CarteConstat, this card is given no onClick, so it only displays the comparison.
    ClickableCard(containerColor = AppColors.current().cardContainer) {
        ContenuConfrontation(confrontation, etats)
    }
}
