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
    Text("Parties")
    // Sharing is offered only while the gesture exists and its empreinte is not yet done. It is
    // hidden while an operation is running.
    if (identite != null && !identite.empreinte && !state.working) {
        Button(onClick = { viewModel.envoyerCarteEtEmpreinte(acquisition.dossier.id) }) {
            Text("Partager mon identité")
        }
    }
}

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
    val brief = acquisition.brief
    // The acquisition follow-up is shown only when the dossier carries a brief.
    if (brief != null) {
        SuiviAcquisitionScreen(
            brief = brief,
            onAfficherLeDetail = {},
            onOuvrirLaCheck = {},
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

@Composable
private fun BlocParties(
    acquisition: DossierAcquisition,
    list: List<GesteDossier>,
    state: DossierAcquisitionState,
    viewModel: RelanceViewModel,
) {
    // Only the first PartagerIdentite gesture is used, and any further ones are ignored.
    val identite = list.filterIsInstance<GesteDossier.PartagerIdentite>().firstOrNull()
    val aConventionEmpreinte = acquisition.dossier.conventionEmpreinte != null
    ClickableCard {
        PartiesContent(acquisition, aConventionEmpreinte, identite, viewModel, state)
    }
}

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
    // Every action button is hidden while state.working is true. No second action can be sent from
    // this screen until the current one clears.
    if (acte != null && !state.working) {
        Button(onClick = { viewModel.choisirActe(acte) }) {
            Text("Choisir l'acte")
        }
    }
}

@Composable
private fun BlocActe(
    acquisition: DossierAcquisition,
    list: List<GesteDossier>,
    state: DossierAcquisitionState,
    viewModel: RelanceViewModel,
) {
    // As with the other gestures, only the first ChoisirActe counts. The current typeActe is shown
    // even when no choice is offered.
    val acte = list.filterIsInstance<GesteDossier.ChoisirActe>().firstOrNull()
    val typeActe = acquisition.dossier.typeActe
    ClickableCard {
        ActeContent(typeActe, acte, viewModel, state)
    }
}

@Composable
private fun SituationContent(
    situation: GesteDossier.DeclarerSituation,
    actuelleState: MutableState<String?>,
    viewModel: RelanceViewModel,
    state: DossierAcquisitionState,
) {
    Text(situation.libelle)
    SituationMatrimonialeScreen(
        quiDeclare = situation.libelle,
        situationActuelle = actuelleState.value,
        situationOptions = situation.situations,
        enAttenteDeConfirmation = situation.enAttente,
        onChoisir = { actuelleState.value = it },
        onConfirmerMonInformation = situation.confirmerCommunication,
        onImporterLeJustificatif = {},
    )
    // The lessor and co-lessor blocks wait until a situation has been picked locally. Until then
    // only the selector is shown.
    if (actuelleState.value != null) {
        SituationBailleurBlocScreen(situation)
        LocalCoBailleursBlocScreen(viewModel, actuelleState, situation)
        if (!state.working) {
            // The confirm button appears only when declarer is set and is one of the offered
            // situations. A null value or one outside the list shows no button.
            situation.declarer?.takeIf { it in situation.situations }?.let { valeur ->
                Button(onClick = { viewModel.declarerSituation(valeur) }) {
                    Text("Vue d'ensemble à confirmer")
                }
            }
        }
    }
}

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

@Composable
private fun BlocSituation(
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

@Composable
private fun MaSituationLue(acquisition: DossierAcquisition) {
    // The card is shown only for the party whose estMoi is true. A null estMoi counts as not me,
    // and with no such party nothing is rendered.
    val dossier = acquisition.parties.firstOrNull { it.estMoi == true } ?: return
    // Nothing is shown when no situation_matrimoniale value was declared for that party.
    val situation = valeurDeclaree(acquisition.champs, dossier.id, "situation_matrimoniale") ?: return
    ClickableCard {
        SituationCard(situation = situation, modifier = Modifier)
    }
}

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

@Composable
private fun PreparerConventionContent(
    list: List<GesteDossier>,
    viewModel: RelanceViewModel,
    state: DossierAcquisitionState,
) {
    Text("Convention")
    if (!state.working) {
        // The card is shown when either gesture is present, so each button checks its own gesture
        // again.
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

@Composable
private fun ContenuDossier(
    acquisition: DossierAcquisition,
    state: DossierAcquisitionState,
    viewModel: RelanceViewModel,
) {
    // The available gestures decide which blocs and buttons appear below.
    val list = gestesDuDossier(acquisition)

    val statut = acquisition.dossier.statut

    ClickableCard {
        ContenuDossierLambda(acquisition, statut)
    }

    // The missing-items card is left out entirely when nothing is missing.
    if (acquisition.manques.isNotEmpty()) {
        ClickableCard {
            ManquesContent(acquisition)
        }
    }

    // Only alerts with no leveeLe are passed on, but the card is shown whenever the dossier has
    // any alert, lifted or not. So the card can appear with an empty list.
    val alertes = acquisition.alertes.filter { it.leveeLe == null }
    // The test is on the full list, not the filtered one, so one lifted alert is enough to show
    // the card.
    if (acquisition.alertes.isNotEmpty()) {
        ClickableCard {
            AlertesContent(alertes, acquisition)
        }
    }

    BlocParties(acquisition, list, state, viewModel)
    BlocActe(
        acquisition, list, state, viewModel
    )
    val situation = list.filterIsInstance<GesteDossier.DeclarerSituation>().firstOrNull()
    // Without a DeclarerSituation gesture, the situation cannot be edited. The value already
    // declared is shown read-only instead.
    if (situation == null) {
        MaSituationLue(acquisition)
    } else {
        BlocSituation(situation, state, viewModel)
    }
    if (list.contains(GesteDossier.InviterConjoint)) {
        BlocConjoint(state, viewModel)
    }
    if (list.contains(GesteDossier.DemanderValidation)) {
        ClickableCard {
            ValidationContent(state, viewModel)
        }
    }
    // One card groups preparing the convention and collecting signatures. It shows if at least one
    // of the two gestures is available.
    if (list.contains(GesteDossier.PreparerConvention) || list.contains(GesteDossier.ReleverSignatures)) {
        ClickableCard {
            PreparerConventionContent(list, viewModel, state)
        }
    }
}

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
    // This point is reached with a null dossier only when state.error is set and state.read is
    // false.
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
