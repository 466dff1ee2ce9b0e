/*
 * Shows the detail of one property transaction by combining two view models. One supplies the
 * transaction, title, locale and pending dialogs, and the other loads the sale dossier. The screen
 * feeds their state into DossierVenteTab and two confirmation dialogs. The transaction is
 * requested once per id, and the dossier is reloaded whenever the id or the transaction's stage
 * changes. Until a transaction is present, only a centred spinner shows. The dialogs appear when
 * the view model sets target or annulation, and their buttons call back into it.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier

import app.feature.immobilier.ContactRole
import app.feature.immobilier.DossierVenteViewModel
import app.feature.immobilier.TargetKind
import app.feature.immobilier.VenteImmoViewModel
import app.mapping.PaymentConfirmDialog
import app.mapping.formatMontant
import app.theme.AppColors
import app.ui.components.Scaffold as AppScaffold

import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.getScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

import com.brivaro.app.domain.immobilier.honorairesA
import com.brivaro.app.domain.immobilier.montantPreleveALAcheteur

/**
 * Being a data class, its equality and hashing follow transactionId alone.
 */
data class TransactionImmoDetailScreen(val transactionId: String) : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val vm = getScreenModel<VenteImmoViewModel>()
        val state = vm.state.collectAsState()
        val dossierVm = getScreenModel<DossierVenteViewModel>()
        val dossierState = dossierVm.state.collectAsState()

        // Charge la transaction.
        LaunchedEffect(transactionId) { vm.load(transactionId) }
        // Charge le dossier de vente.
        LaunchedEffect(transactionId, state.value.transaction?.etape) {
            // The stage is read from the loaded transaction. So the first call runs with a null
            // stage before the transaction arrives, and each later stage change triggers a fresh
            // call.
            dossierVm.charger(transactionId, state.value.transaction?.etape)
        }

        AppScaffold(
            topBar = {
                TransactionHeroBar(
                    subjectTitle = state.value.title,
                    subjectLabel = state.value.transaction?.libelleEtape() ?: "Chargement…",
                    onNavigateUp = { navigator.pop() },
                )
            },
            containerColor = AppColors.current().screenBg,
        ) { padding ->
            state.value.transaction?.let {
                // This is the amount taken from the buyer for the deposit, computed by
                // montantPreleveALAcheteur from the deposit and the fee share honorairesA returns
                // for "acquereur". It stays null when no deposit amount is set.
                val montantPrelevement = it.montantDepot?.let { montantDepot ->
                    montantPreleveALAcheteur(
                        montantDepot,
                        honorairesA(it.honorairesPrevus?.aCharge, it.honorairesPrevus?.montant, "acquereur"),
                    )
                }
                // Only onRetry goes to the dossier view model and only onBack pops the navigator;
                // every other callback goes to the transaction view model. fraisAgence is the fee
                // share for "vendeur", the counterpart of the buyer share computed above.
                DossierVenteTab(
                    dossier = dossierState.value.dossier,
                    transaction = it,
                    locale = state.value.locale,
                    loading = dossierState.value.loading,
                    erreur = dossierState.value.erreur,
                    errorMessage = state.value.error,
                    onRetry = { dossierVm.rafraichir() },
                    onEtape = vm::demanderChangementEtape,
                    onDeposeurGlissement = { vm.open(ContactRole.DEPOSEUR, TargetKind.CHANGEMENT_ETAPE_VENDEUR) },
                    onDepot = vm::demanderDepot,
                    onPayerCommission = vm::demanderPaiement,
                    onOpenRole = { role -> vm.open(role, TargetKind.CALL) },
                    onMarquerContacte = vm::marquerContacte,
                    onDemanderListing = vm::demanderListing,
                    onDemanderIdentites = vm::demanderIdentites,
                    demandeNomsBusy = state.value.demandeNomsBusy,
                    onDemanderDossier = vm::demanderDossierComplet,
                    onMesseries = vm::openMesseries,
                    onSaisirPrix = vm::saisirDernierPrix,
                    onChangerHonoraires = vm::demanderHonoraires,
                    fraisAgence = honorairesA(it.honorairesPrevus?.aCharge, it.honorairesPrevus?.montant, "vendeur"),
                    montantPrelevement = montantPrelevement,
                    modification = state.value.modification,
                    signalements = state.value.signalements,
                    busy = state.value.busy,
                    onPublierDepuisDossier = vm::publierDossier,
                    onMessage = vm::openMessage,
                    onBack = { navigator.pop() },
                )
            } ?: Box(Modifier.fillMaxSize().padding(padding)) {
                // The scaffold padding is applied to this box, so the spinner centres within the
                // area below the top bar.
                androidx.compose.material3.CircularProgressIndicator(Modifier.align(androidx.compose.ui.Alignment.Center))
            }
        }

        // Confirmation de l'action directe (dépôt ou conclusion de la vente).
        state.value.target?.let { target ->
            val verbe = if (target.kind == TargetKind.DEPOT) "Payer le dépôt" else "Conclure la vente"
            // For a deposit, the dialog shows the same buyer amount as the tab; for concluding the
            // sale, it shows the plain deposit amount. detail stays null when either the
            // transaction or the amount is missing, and the dialog then gets no amount text.
            val detail = state.value.transaction?.let { tx ->
                val montant = if (target.kind == TargetKind.DEPOT) {
                    montantPreleveALAcheteur(
                        tx.montantDepot,
                        honorairesA(tx.honorairesPrevus?.aCharge, tx.honorairesPrevus?.montant, "acquereur"),
                    )
                } else tx.montantDepot
                // formatMontant receives the amount converted to Double with the currency code
                // "GNF".
                montant?.let { formatMontant(it.toDouble(), "GNF") }
            }
            PaymentConfirmDialog(
                verbe = verbe,
                detail = detail,
                enabled = state.value.enabled,
                hint = state.value.hint,
                onDismiss = vm::fermerConfirmation,
                onConfirm = vm::confirmer,
            )
        }

        // Confirmation du renoncement à l'étape.
        state.value.annulation?.let { dem ->
            val tx = state.value.transaction
            // Tapping outside and pressing "Continuer" both call renoncerEtape, which the text
            // presents as continuing with the change for the other party to validate. Only
            // "Renoncer quand même" calls annulerEtape, passing the pending request. The stage
            // label falls back to "ce stade" while no transaction is loaded.
            AlertDialog(
                onDismissRequest = vm::renoncerEtape,
                confirmButton = { TextButton(onClick = { vm.annulerEtape(dem) }) { Text("Renoncer quand même") } },
                dismissButton = { TextButton(onClick = vm::renoncerEtape) { Text("Continuer") } },
                title = { Text("Renoncer à ce stade ?") },
                text = {
                    Text(
                        "L'autre partie a déjà été prévenue de ce changement. Renoncer maintenant signale " +
                            "« ${tx?.libelleEtape() ?: "ce stade"} » comme abandonné et prévient l'autre partie. " +
                            "Continuer : le changement sera demandé à l'autre partie pour validation.",
                    )
                },
            )
        }
    }
}
