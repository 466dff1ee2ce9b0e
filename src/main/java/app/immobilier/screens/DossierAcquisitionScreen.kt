/*
 * Renders one acquisition file as a vertical stack of cards and sends the user's taps to
 * RelanceViewModel. DossierAcquisitionScreen.Content collects the view model's state and starts an
 * opening job keyed on the dossier id. It then shows the error and info banners, followed by
 * ContenuDossier once a dossier is present, or a loading indicator while loading. ContenuDossier
 * computes the available gestures once with gestesDuDossier and passes that list to each block.
 * Each block picks the gesture it needs and offers its button only while state.working is false.
 * Pipeline is a separate view built on DossierParticuliersViewModel that shows the price, a
 * seven-step stepper, contact and sharing, and a fees field with a button to move to the next
 * status.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.feature.immobilier.DossierAcquisitionState
import app.feature.immobilier.DossierVenteState
import app.feature.immobilier.DossierVenteViewModel
import app.feature.immobilier.RelanceViewModel
import app.ui.components.ClickableCard
import com.brivaro.app.data.immobilier.AlerteDossier
import com.brivaro.app.data.immobilier.DossierAcquisition
import com.brivaro.app.data.immobilier.DossierDeLaVente
import com.brivaro.app.domain.immobilier.STATUTS_DOSSIER
import com.brivaro.app.domain.immobilier.gestesDuDossier
import com.brivaro.app.domain.immobilier.valeurDeclaree
import com.brivaro.app.domain.immobilier.GesteDossier
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material.icons.filled.PersonOff
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.screen.ScreenKey
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import app.feature.immobilier.DossierParticuliersViewModel
import app.theme.AppColors
import app.ui.components.AppTopBar
import app.ui.components.LoadingIndicator
import app.ui.components.SecondaryButton
import feature.wallet.screens.ErrorBanner
import feature.wallet.screens.InfoBanner

/*
 * Le dossier d'acquisition : lit le dossier, l'affiche, et renvoie les intentions à [RelanceViewModel].
 */

@Composable
private fun PartiesContent(
    acquisition: DossierAcquisition,
    aConventionEmpreinte: Boolean,
    identite: GesteDossier.PartagerIdentite?,
    viewModel: RelanceViewModel,
    state: DossierAcquisitionState,
) {
    // The title is always drawn. The share button appears only when a PartagerIdentite gesture is
    // offered, its empreinte flag is false and no request is running. The click sends the dossier
    // id to envoyerCarteEtEmpreinte, not the gesture itself.
    Text("Parties")
    if (identite != null && !identite.empreinte && !state.working) {
        Button(onClick = { viewModel.envoyerCarteEtEmpreinte(acquisition.dossier.id) }) {
            Text("Partager mon identité")
        }
    }
}

/**
 * Draws the step track from the dossier's operation type, current step and the given status. Below
 * it, the follow-up view appears only when a brief exists, so a dossier without a brief shows the
 * steps alone. The ColumnScope receiver lets it sit directly in a card's column.
 */
@Composable
private fun ColumnScope.ContenuDossierLambda(
    acquisition: DossierAcquisition,
    statut: String,
) {
    EtapesDuParcours(
        typeOperation = acquisition.dossier.typeOperation,
        etapeCourante = acquisition.dossier.etapeCourante,
        statut = statut,
    )
    // Copied into a local so the null check smart-casts it; a property from another type read
    // twice could not be smart-cast to non-null.
    val brief = acquisition.brief
    if (brief != null) {
        SuiviAcquisitionScreen(
            brief = brief,
            onAfficherLeDetail = {},
            onOuvrirLaCheck = {},
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Takes the first PartagerIdentite gesture, or null when none is offered. The card itself is
 * always drawn, so the Parties title appears even when there is nothing to do.
 */
@Composable
private fun BlocParties(
    acquisition: DossierAcquisition,
    list: List<GesteDossier>,
    state: DossierAcquisitionState,
    viewModel: RelanceViewModel,
) {
    val identite = list.filterIsInstance<GesteDossier.PartagerIdentite>().firstOrNull()
    val aConventionEmpreinte = acquisition.dossier.conventionEmpreinte != null
    ClickableCard {
        PartiesContent(acquisition, aConventionEmpreinte, identite, viewModel, state)
    }
}

/**
 * Shows the current act type only when it is known, and the choose button only when a ChoisirActe
 * gesture exists and nothing is working. The click hands the whole gesture object to choisirActe.
 */
@Composable
private fun ActeContent(
    typeActe: String?,
    acte: GesteDossier.ChoisirActe?,
    viewModel: RelanceViewModel,
    state: DossierAcquisitionState,
) {
    Text("Acte")
    if (typeActe != null) {
        Text(typeActe)
    }
    if (acte != null && !state.working) {
        Button(onClick = { viewModel.choisirActe(acte) }) {
            Text("Choisir l'acte")
        }
    }
}

/**
 * Always draws the card. The gesture is the first ChoisirActe in the list, or null when the list
 * holds none, in which case only the title and any known act type appear.
 */
@Composable
private fun BlocActe(
    acquisition: DossierAcquisition,
    list: List<GesteDossier>,
    state: DossierAcquisitionState,
    viewModel: RelanceViewModel,
) {
    val acte = list.filterIsInstance<GesteDossier.ChoisirActe>().firstOrNull()
    val typeActe = acquisition.dossier.typeActe
    ClickableCard {
        ActeContent(typeActe, acte, viewModel, state)
    }
}

/**
 * actuelleState belongs to BlocSituation; picking an option only writes that local state and sends
 * nothing. The bailleur block, the co-bailleur block and the confirm button appear only once some
 * situation has been picked locally.
 */
@Composable
private fun SituationContent(
    situation: GesteDossier.DeclarerSituation,
    actuelleState: MutableState<String?>,
    viewModel: RelanceViewModel,
    state: DossierAcquisitionState,
) {
    Text(situation.libelle)
    // onChoisir updates the shared local state. onConfirmerMonInformation builds a FilActionRunner
    // from that same state, the view model and the gesture, and invokes it at once.
    SituationMatrimonialeScreen(
        quiDeclare = situation.libelle,
        situationActuelle = actuelleState.value,
        situationOptions = situation.situations,
        enAttenteDeConfirmation = situation.enAttente,
        onChoisir = { actuelleState.value = it },
        onConfirmerMonInformation = { app.feature.fil.FilActionRunner(20, actuelleState, viewModel, situation)() },
        onImporterLeJustificatif = {},
    )
    if (actuelleState.value != null) {
        SituationBailleurBlocScreen(situation)
        LocalCoBailleursBlocScreen(viewModel, actuelleState, situation)
        if (!state.working) {
            // The button needs situation.declarer to be non-null and to be one of the offered
            // situations, and the value sent is declarer, not the locally picked value. For
            // example, declarer "marie" with situations ["celibataire", "marie"] shows the button,
            // while a declarer missing from that list hides it.
            situation.declarer?.takeIf { it in situation.situations }?.let { valeur ->
                Button(onClick = { viewModel.declarerSituation(valeur) }) {
                    Text("Vue d'ensemble à confirmer")
                }
            }
        }
    }
}

/**
 * Reuses ManquesPiecesScreen for alerts only, passing empty lists for missing pieces and for
 * pending items, with the dossier's operation type and step for context.
 */
@Composable
private fun AlertesContent(
    alertes: List<AlerteDossier>,
    acquisition: DossierAcquisition,
) {
    Text("Alertes")
    ManquesPiecesScreen(
        manques = emptyList(),
        alertes = alertes,
        enAttenteParPub = emptyList(),
        onResoudreManque = {},
        typeOperation = acquisition.dossier.typeOperation,
        etapeCourante = acquisition.dossier.etapeCourante,
        onRegarderLEtatDuDossier = {},
    )
}

/**
 * Public, with the fixed JVM name blocSituation. Owns the local choice state and wraps
 * SituationContent in a card; ContenuDossier uses it only when a DeclarerSituation gesture is
 * offered.
 */
@Composable
@JvmName("blocSituation")
fun BlocSituation(
    situation: GesteDossier.DeclarerSituation,
    state: DossierAcquisitionState,
    viewModel: RelanceViewModel,
) {
    // L'état local repart de la situation déclarée chaque fois qu'elle change.
    val actuelleState = remember(situation.actuelle) { mutableStateOf(situation.actuelle) }
    ClickableCard {
        SituationContent(situation, actuelleState, viewModel, state)
    }
}

/**
 * Read-only fallback used when no DeclarerSituation gesture is offered. It finds the first party
 * whose estMoi is true, then reads that party's declared "situation_matrimoniale" value from the
 * dossier's fields. When no party matches or no value is declared, it returns early and draws
 * nothing, not even an empty card.
 */
@Composable
private fun MaSituationLue(acquisition: DossierAcquisition) {
    // Comparing with true means a party whose flag is false, or null if the flag is nullable, is
    // skipped.
    val dossier = acquisition.parties.firstOrNull { it.estMoi == true } ?: return
    val situation = valeurDeclaree(acquisition.champs, dossier.id, "situation_matrimoniale") ?: return
    ClickableCard {
        MaSituationLue(situation)
    }
}

/**
 * The invite button is hidden while a request is running but the title stays. ContenuDossier draws
 * this content only when InviterConjoint is among the gestures.
 */
@Composable
private fun ConjointContent(
    state: DossierAcquisitionState,
    viewModel: RelanceViewModel,
) {
    Text("Conjoint")
    if (!state.working) {
        Button(onClick = { viewModel.inviterConjoint() }) {
            Text("Inviter mon conjoint")
        }
    }
}

@Composable
private fun BlocConjoint(
    state: DossierAcquisitionState,
    viewModel: RelanceViewModel,
) {
    ClickableCard {
        ConjointContent(state, viewModel)
    }
}

/**
 * Same pattern as the conjoint block: the button is hidden while working, and the caller shows the
 * card only when DemanderValidation is offered.
 */
@Composable
private fun ValidationContent(
    state: DossierAcquisitionState,
    viewModel: RelanceViewModel,
) {
    Text("Validation")
    if (!state.working) {
        Button(onClick = { viewModel.demanderValidation() }) {
            Text("Demander la validation")
        }
    }
}

/**
 * Each button checks its own gesture in the list, so the card can show one button or both. While
 * working, both are hidden and only the title remains.
 */
@Composable
private fun PreparerConventionContent(
    list: List<GesteDossier>,
    viewModel: RelanceViewModel,
    state: DossierAcquisitionState,
) {
    Text("Convention")
    if (!state.working) {
        if (list.contains(GesteDossier.PreparerConvention)) {
            Button(onClick = { viewModel.preparerConvention() }) {
                Text("Préparer la convention")
            }
        }
        if (list.contains(GesteDossier.ReleverSignatures)) {
            Button(onClick = { viewModel.releverSignatures() }) {
                Text("Relever les signatures")
            }
        }
    }
}

/**
 * Passes only the missing pieces, with empty alert and pending lists. The caller draws this only
 * when manques is non-empty, so the list here is never empty.
 */
@Composable
private fun ColumnScope.ManquesContent(acquisition: DossierAcquisition) {
    Text("Ce qu'il manque")
    ManquesPiecesScreen(
        manques = acquisition.manques,
        alertes = emptyList(),
        enAttenteParPub = emptyList(),
        onResoudreManque = {},
        typeOperation = acquisition.dossier.typeOperation,
        etapeCourante = acquisition.dossier.etapeCourante,
        onRegarderLEtatDuDossier = {},
    )
}

/**
 * Public, with the fixed JVM name contenuDossier. The card order is fixed: overview, missing
 * pieces, open alerts, parties, act, situation, then the conjoint, validation and convention
 * cards, each of the last three only when its gesture is offered.
 */
@Composable
@JvmName("contenuDossier")
fun ContenuDossier(
    acquisition: DossierAcquisition,
    state: DossierAcquisitionState,
    viewModel: RelanceViewModel,
) {
    // Computed once per composition and shared by every block below, so all blocks see the same
    // gesture list. It is not remembered and is recomputed on each recomposition.
    val list = gestesDuDossier(acquisition)

    val statut = acquisition.dossier.statut

    ClickableCard {
        ContenuDossierLambda(acquisition, statut)
    }

    // The missing-pieces card appears only when at least one piece is missing.
    if (acquisition.manques.isNotEmpty()) {
        ClickableCard {
            ManquesContent(acquisition)
        }
    }

    // Only alerts with no leveeLe are passed on, and the card is shown only when at least one
    // such alert remains.
    val alertes = acquisition.alertes.filter { it.leveeLe == null }
    // The test is on the filtered list, so lifted alerts alone do not show the card.
    if (alertes.isNotEmpty()) {
        ClickableCard {
            AlertesContent(alertes, acquisition)
        }
    }

    // The parties and act cards are drawn whatever the gestures are; only their buttons depend on
    // the list.
    BlocParties(acquisition, list, state, viewModel)
    BlocActe(
        acquisition, list, state, viewModel
    )
    // The first DeclarerSituation gesture decides the path: the editable block when one exists,
    // otherwise the read-only view of my declared situation, which may itself draw nothing.
    val situation = list.filterIsInstance<GesteDossier.DeclarerSituation>().firstOrNull()
    if (situation == null) {
        MaSituationLue(acquisition)
    } else {
        BlocSituation(situation, state, viewModel)
    }
    // Shown only when the conjoint invitation is among the gestures.
    if (list.contains(GesteDossier.InviterConjoint)) {
        BlocConjoint(state, viewModel)
    }
    if (list.contains(GesteDossier.DemanderValidation)) {
        ClickableCard {
            ValidationContent(state, viewModel)
        }
    }
    // One card covers both convention gestures and appears when either one is offered.
    if (list.contains(GesteDossier.PreparerConvention) || list.contains(GesteDossier.ReleverSignatures)) {
        ClickableCard {
            PreparerConventionContent(list, viewModel, state)
        }
    }
}

/**
 * Forwards the sale file and its error to VenteDossierScreen. The re-read lambda uses a safe call,
 * so with a null view model the tap does nothing.
 */
@Composable
private fun DossierVenteContent(
    state: DossierVenteState,
    onVerifierIdentite: () -> Unit,
    dossier: DossierDeLaVente?,
    dossierVenteViewModel: DossierVenteViewModel?,
    onOuvrirDossier: (String) -> Unit,
    onOuvrirMesDossiers: () -> Unit,
) {
    VenteDossierScreen(
        dossier = dossier,
        erreur = state.error,
        onLireLeDossier = { dossierVenteViewModel?.read() },
        onOuvrirDossier = onOuvrirDossier,
        onOuvrirMesDossiers = onOuvrirMesDossiers,
        onVerifierIdentite = onVerifierIdentite,
    )
}

@Composable
fun BlocDossierDeLaVente(
    state: DossierVenteState,
    dossierVenteViewModel: DossierVenteViewModel?,
    onOuvrirDossier: (String) -> Unit,
    onOuvrirMesDossiers: () -> Unit,
    onVerifierIdentite: () -> Unit,
) {
    val dossier = state.dossier
    // Rien à montrer tant qu'il n'y a ni dossier ni erreur à signaler.
    if (dossier == null && (state.read || state.error == null)) return
    // Reached when a dossier exists, or when there is none, read is false and an error is set. For
    // example, with no dossier, read false and an error present, a card is drawn with no dossier
    // so the error and the re-read action stay visible.
    ClickableCard {
        DossierVenteContent(
            state,
            onVerifierIdentite,
            dossier,
            dossierVenteViewModel,
            onOuvrirDossier,
            onOuvrirMesDossiers,
        )
    }
}

/** Couleur du statut d'un dossier : alerte si abandonné, positive pour un statut connu, neutre sinon. */
fun couleurDuStatut(statut: String): StatutCouleur =
    when (statut) {
        "abandonne" -> StatutCouleur.ALERTE
        "brouillon", "a_valider" -> StatutCouleur.NEUTRE
        else -> if (STATUTS_DOSSIER.any { it.cle == statut }) StatutCouleur.POSITIF else StatutCouleur.NEUTRE
    }

/**
 * A Voyager screen for one dossier id. As a data class, two screens with the same id are equal,
 * and the key embeds the id so screens for different dossiers are distinct entries in the
 * navigator.
 */
data class DossierAcquisitionScreen(val dossierId: String) : Screen {

    override val key: ScreenKey = "DossierAcquisition:$dossierId"

    /** The acquisition file: read as it opens, its messages, then its content, whose gestures [RelanceViewModel] sends. */
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // koinScreenModel gives a view model scoped to this screen, so it survives recomposition
        // and is shared by everything drawn in Content.
        val model = koinScreenModel<RelanceViewModel>()
        val state by model.stateFlow.collectAsState()
        // The effect runs once per dossier id and restarts if the id changes. It constructs
        // DossierOpenJob with the model and this screen inside the effect's coroutine scope.
        LaunchedEffect(dossierId) { DossierOpenJob(model, this@DossierAcquisitionScreen) }
        Scaffold(
            topBar = { AppTopBar(title = "Dossier d'acquisition", onNavigateBack = navigator::pop) },
            containerColor = AppColors.palette().background,
        ) { padding ->
            Column(
                Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The error banner comes first. Only one info banner follows, with resultMessage
                // taking priority over validationMessage: when both are set, only the result
                // message is shown.
                state.errorMessage?.let { ErrorBanner(it) }
                (state.resultMessage ?: state.validationMessage)?.let { InfoBanner(it) }
                val d = state.dossier
                // A dossier already present wins over the loading flag, so a reload does not hide
                // the content. With no dossier and loading false, nothing is drawn below the
                // banners.
                if (d != null) ContenuDossier(d, state, model) else if (state.loading) LoadingIndicator()
            }
        }
    }

    /** The sale's pipeline on [DossierParticuliersViewModel] (price, steps, contact, fees and the next step); the screen draws the file instead. */
    @Composable
    fun Pipeline() {
        val navigator = LocalNavigator.currentOrThrow
        val model     = koinScreenModel<DossierParticuliersViewModel>()
        val state     by model.stateFlow.collectAsState()

        // Opens the dossier once per id; the same call is reused as the retry action of the load
        // container below.
        LaunchedEffect(dossierId) { model.openDossier(dossierId) }

        // The top bar action follows sendState: a small spinner while loading, a sent label on
        // success, and the error message capped at 200 dp wide on failure. Any other state draws
        // nothing.
        Scaffold(
            topBar = {
                AppTopBar(
                    title          = "Acquisition",
                    onNavigateBack = navigator::pop,
                    actions = {
                        when (val sendState = state.sendState) {
                            is SendState.Loading ->
                                CircularProgressIndicator(
                                    modifier  = Modifier.padding(end = 4.dp).size(20.dp),
                                    color     = PrimaryColor,
                                    strokeWidth = 2.dp
                                )
                            is SendState.Success ->
                                Text("Envoyé ✓", color = SuccesColor,
                                    style = AppType.labelSM,
                                    modifier = Modifier.padding(end = 12.dp))
                            is SendState.Error ->
                                Text(sendState.message, color = DangerColor, style = AppType.labelSM,
                                    modifier = Modifier.padding(end = 12.dp).widthIn(max = 200.dp))
                            else -> {}
                        }
                    }
                )
            },
            containerColor = AppColors.palette().background
        ) { padding ->
            LoadStateContainer(
                state        = state.loadState,
                onRetry      = { model.openDossier(dossierId) },
                modifier     = Modifier.fillMaxSize().padding(padding),
                skeletonContent = {
                    Column(
                        modifier            = Modifier.fillMaxSize().padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // While loading, four 80 dp rounded placeholder boxes stand in for the
                        // cards.
                        repeat(4) {
                            Box(Modifier.fillMaxWidth().height(80.dp)
                                .background(SurfaceVariant, RoundedCornerShape(12.dp)))
                        }
                    }
                }
            ) { s ->
                val statut         = s.statut
                val bien           = s.bien
                val bienId         = s.bienId
                val contactNom     = s.contactNom
                val annonceUrl     = s.annonceUrl
                val siteExterneUrl = s.siteExterneUrl
                val originelUrl    = s.originelUrl
                val fraisTotal     = s.fraisTotal
                // These strings only append " €" to the raw values, so no grouping or rounding is
                // applied to the price, fees or total.
                val prixFmt        = "${s.prix} €"
                val fraisFmt       = "$fraisTotal €"
                val totalFmt       = "${s.prixTotal} €"
                val ajouteLe       = s.ajouteLe
                // The notes and follow-up counts are the sizes of the comment and history lists,
                // shown as text.
                val notesFmt       = "${s.commentaires.size}"
                val relancesFmt    = "${s.historique.size}"
                val nextStatut     = s.statutSuivant
                val context        = LocalContext.current
                val pipelineLabels = listOf("Prospect","Visite","Réservé","Offre","Acompte","Compromis","Vendu")
                // The status is mapped to a label and looked up in the list, giving -1 when it is
                // not found. For example, a status whose label is "Offre" gives 3: steps 0 to 2
                // are drawn as done and step 3 as current. With -1, no step is done or current, so
                // every step is grey.
                val currentIdx     = pipelineLabels.indexOf(PipelineLabel.forStatut(statut))

                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {

                    // ── Header prix ──────────────────────────────────────────
                    Card(
                        colors = CardDefaults.cardColors(containerColor = Surface),
                        shape  = RoundedCornerShape(16.dp),
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Column(
                            modifier = Modifier.fillMaxWidth().padding(24.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.spacedBy(6.dp)
                        ) {
                            Text("Prix d'acquisition", style = AppType.overline, color = OnSurfMut)
                            Text(prixFmt, style = AppType.display, color = PrimaryColor)
                            // The fees and total line appears only when the fees are above zero;
                            // with zero fees only the price is shown.
                            if (fraisTotal > 0.0)
                                Text("+ frais : ${fraisFmt}  →  Total : ${totalFmt}",
                                     style = AppType.bodySmall, color = OnSurfMut)
                            Spacer(Modifier.height(4.dp))
                            Text("Ajouté le ${ajouteLe}", style = AppType.caption, color = OnSurfMut)
                            // The button to open the property appears only when the dossier is
                            // linked to a property id.
                            if (bienId != null) {
                                OutlinedButton(
                                    onClick = { navigator.push(DetailBienScreen(bienId)) },
                                    shape   = RoundedCornerShape(8.dp),
                                    modifier = Modifier.padding(top = 4.dp)
                                ) { Text("Voir le bien", style = AppType.labelSM) }
                            }
                        }
                    }

                    // ── Stepper visuel pipeline ──────────────────────────────
                    Card(
                        colors   = CardDefaults.cardColors(containerColor = Surface),
                        shape    = RoundedCornerShape(16.dp),
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .horizontalScroll(rememberScrollState())
                                .padding(vertical = 16.dp, horizontal = 12.dp)
                        ) {
                            // Each label's colour comes from its position relative to currentIdx:
                            // green before it, primary on it, and the variant surface after it.
                            pipelineLabels.forEachIndexed { i, label ->
                                val done    = i < currentIdx
                                val current = i == currentIdx
                                val bg      = when { done -> SuccesColor; current -> PrimaryColor; else -> SurfaceVariant }
                                // The current step is a pill, and that rule is checked first, so a
                                // current first or last step is also a pill. Otherwise the first
                                // step rounds its start corners, the last its end corners, and the
                                // middle steps stay square so they join into one bar.
                                val shape   = if (current) RoundedCornerShape(50)
                                              else if (i == 0) RoundedCornerShape(topStart=8.dp, bottomStart=8.dp)
                                              else if (i == pipelineLabels.lastIndex) RoundedCornerShape(topEnd=8.dp, bottomEnd=8.dp)
                                              else RoundedCornerShape(0.dp)
                                // Text is white on done and current steps and muted on pending
                                // ones; the current label is also bold.
                                Text(
                                    text = label,
                                    style = MaterialTheme.typography.labelSmall.copy(
                                        fontWeight = if (current) FontWeight.Bold else FontWeight.Normal
                                    ),
                                    color    = when { done || current -> Color.White; else -> OnSurfMut },
                                    modifier = Modifier
                                        .clip(shape)
                                        .background(bg)
                                        .padding(horizontal = 10.dp, vertical = 6.dp)
                                )
                            }
                        }
                    }

                    // ── Contact & annonce ───────────────────────────────────
                    Card(
                        colors   = CardDefaults.cardColors(containerColor = Surface),
                        shape    = RoundedCornerShape(12.dp),
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                            Text("Contact & annonce", style = AppType.labelMD)
                            InfoRow("Contact",  contactNom)
                            InfoRow("Notes",    notesFmt)
                            InfoRow("Relances", relancesFmt)
                            HorizontalDivider(color = SurfaceVariant)
                            // Each link line appears only when its URL is non-null, and the URL
                            // itself is not displayed. A blank but non-null URL still shows here,
                            // whereas the social share below needs a non-blank one.
                            annonceUrl?.let {
                                InfoRow("Annonce news.example", "✅ En ligne", valueColor = SuccesColor)
                            }
                            siteExterneUrl?.let {
                                InfoRow("Annonce site externe",  "✅ En ligne", valueColor = SuccesColor)
                            }
                            if (originelUrl != null)
                                InfoRow("Annonce originelle", "✅ Disponible", valueColor = SuccesColor)
                            // The share row appears when any link, a contact name or template info
                            // exists. Its values are read from state.dossier rather than from the
                            // loaded s, and history falls back to an empty list.
                            if (annonceUrl != null || siteExterneUrl != null || originelUrl != null
                                || contactNom != null || state.lastTemplateInfo != null) {
                                HorizontalDivider(color = SurfaceVariant)
                                Text("Partager le dossier :", style = AppType.caption, color = OnSurfMut)
                                app.immobilier.components.ShareRow(
                                    bienId       = state.dossier?.bienId,
                                    lienNews     = state.dossier?.annonceUrl,
                                    refAnnonce   = state.dossier?.refAnnonce,
                                    lienExterne  = state.dossier?.siteExterneUrl,
                                    originelUrl  = state.dossier?.originelUrl,
                                    nomContact   = state.dossier?.contactNom,
                                    commentaires = state.dossier?.commentaires,
                                    historique   = state.dossier?.historique ?: emptyList()
                                )
                            }
                            // Needs a non-blank external URL and a loaded property. isNullOrBlank
                            // lets siteExterneUrl be used as non-null inside. On click, the state
                            // label is the status label, with " (lien local)" appended when
                            // state.dossier?.ngrokUp is true.
                            if (!siteExterneUrl.isNullOrBlank() && bien != null) {
                                SecondaryButton(
                                    text = "Partager sur les réseaux sociaux",
                                    onClick = {
                                        val stateStr = buildString {
                                            append(PipelineLabel.forStatut(statut))
                                            if (state.dossier?.ngrokUp == true) append(" (lien local)")
                                        }
                                        shareUrl(
                                            context = context,
                                            url     = siteExterneUrl,
                                            label   = bien.titre,
                                            template = state.templateAchat,
                                            prix    = bien.prix.toDouble(),
                                            ville   = bien.ville,
                                            etat    = stateStr
                                        )
                                    }
                                )
                            }
                            // Any template info is shown in the success colour under the share
                            // controls.
                            if (state.lastTemplateInfo != null) {
                                Text(state.lastTemplateInfo!!, style = AppType.caption, color = SuccesColor)
                            }
                            // When the linked contact is missing, a warning explains that it no
                            // longer exists. Its button opens OnboardingContactScreen for the
                            // property, passing an empty id when the dossier or its bienId is
                            // null.
                            if (state.contactNotFound) {
                                HorizontalDivider(color = SurfaceVariant)
                                Surface(color = DangerColor.copy(alpha = 0.08f), shape = RoundedCornerShape(8.dp), modifier = Modifier.fillMaxWidth()) {
                                    Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                                        Icon(Icons.Default.PersonOff, contentDescription = null, tint = DangerColor, modifier = Modifier.size(20.dp))
                                        Spacer(Modifier.width(8.dp))
                                        // The weight makes the text column take the remaining row
                                        // width, which pushes the Nouveau button to the end.
                                        Column(modifier = Modifier.weight(1f)) {
                                            Text("Contact supprimé", style = AppType.labelSM, color = DangerColor)
                                            Text("Le contact associé n'existe plus dans votre carnet.", style = AppType.caption, color = OnSurfMut)
                                        }
                                        TextButton(onClick = { navigator.push(OnboardingContactScreen(forBienId = state.dossier?.bienId ?: "")) }) {
                                            Icon(Icons.Default.PersonAdd, null, modifier = Modifier.size(14.dp))
                                            Text("Nouveau", style = AppType.labelSM)
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // ── Frais & passage au statut ────────────────────────────
                    Card(
                        colors   = CardDefaults.cardColors(containerColor = Surface),
                        shape    = RoundedCornerShape(12.dp),
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                            Text("Frais & passage au statut suivant", style = AppType.labelMD)
                            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                // Bound to state.fraisInput and setFraisInput, so every keystroke
                                // goes through the model. The decimal keyboard is only a hint and
                                // does not stop other characters from being typed.
                                OutlinedTextField(
                                    value         = state.fraisInput,
                                    onValueChange = model::setFraisInput,
                                    label         = { Text("Autres frais (€)") },
                                    prefix        = { Text("€") },
                                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                                    singleLine    = true,
                                    modifier      = Modifier.width(180.dp),
                                    shape         = RoundedCornerShape(8.dp)
                                )
                            }
                            // A null next status means the pipeline is finished, and a completion
                            // message replaces the button. Otherwise the button is labelled with
                            // the next status and stays disabled until the property is loaded.
                            if (nextStatut != null) {
                                Button(
                                    onClick = { model.passerAuStatutSuivant() },
                                    enabled  = bien != null,
                                    colors   = ButtonDefaults.buttonColors(containerColor = PrimaryColor),
                                    shape    = RoundedCornerShape(8.dp)
                                ) {
                                    Icon(Icons.Default.ArrowForward, null, modifier = Modifier.size(16.dp))
                                    Spacer(Modifier.width(8.dp))
                                    Text("Passer à : ${PipelineLabel.forStatut(nextStatut)}")
                                }
                            } else
                                Text("Ce dossier est finalisé.", style = AppType.bodySmall, color = SuccesColor)
                        }
                    }
                }
            }
        }
    }
}
