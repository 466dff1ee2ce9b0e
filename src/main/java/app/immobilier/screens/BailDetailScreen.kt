/*
 * Shows one lease: it loads the lease by bailId, then draws a summary card, the list of collected
 * payments, a consent section and the links for inventories and reminders. The consent composables
 * never call the view model for money actions themselves; they pass a SecretState through
 * onAction, and the when block at the end of Content turns that state into a password confirmation
 * dialog. On confirm, the dialog calls the matching BailDetailImmoViewModel method with bailId and
 * the password. A second screen model, BailViewModel, carries the reminders and is loaded only
 * when the user owns the property.
 */
package app.immobilier.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.TextButton
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.domain.immobilier.moisLisible
import app.feature.immobilier.BailDetailImmoViewModel
import app.feature.immobilier.BailViewModel
import app.feature.fil.FilActionRunner
import paymentsheet.ui.ActionHandler
import app.mapping.MoneyFormatter
import app.theme.AppColors
import app.ui.components.Scaffold

/** Fiche d'un contrat de location : statut, infos bien/bailleur/periode, et les actions de consentement. */
data class BailDetailScreen(val bailId: String) : Screen {

    /** Action de consentement en attente de confirmation. */
    internal sealed interface SecretState {
        /**
         * Each variant selects one branch of the when at the end of Content; FraisAAccepter and
         * MandatAAutoriser carry the data that their branch passes on unchanged to the view model
         * call on confirmation.
         */
        data object AucunPaiement : SecretState
        data class FraisAAccepter(val frais: app.feature.immobilier.FraisEntree) : SecretState
        data class MandatAAutoriser(val mandatId: String) : SecretState
        data object RevocationMandat : SecretState
        data object ReductionAAccepter : SecretState
    }

    /**
     * Content reads two state flows and the local secretState; the dialogs are emitted after the
     * Scaffold, outside the scrolled Column.
     */
    @Composable
    override fun Content() {
        // currentOrThrow fails at composition if the screen is shown without a Voyager Navigator
        // above it.
        val navigator = LocalNavigator.currentOrThrow
        val vm = koinScreenModel<BailDetailImmoViewModel>()
        val state by vm.state.collectAsState()
        // The landlord's reminders of the unpaid months run on the lease model of the glue's cards.
        val relances = koinScreenModel<BailViewModel>()
        val etatRelances by relances.state.collectAsState()
        // A null value means no dialog is open; remember keeps the choice across recompositions,
        // but unlike rememberSaveable not across a recreated activity.
        var secretState by remember { mutableStateOf<SecretState?>(null) }

        // Keyed on bailId, so the load runs when the screen enters composition and again only if
        // the key changes.
        LaunchedEffect(bailId) { vm.charger(bailId) }

        // A null bail covers both "still loading" and "not found"; the two cases are told apart by
        // state.isLoading just below.
        val bail = state.bail
        Scaffold(
            topBar = {
                Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = { navigator.pop() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Retour")
                    }
                    Text(bail?.bienTitre ?: "Contrat de location", fontWeight = FontWeight.SemiBold)
                }
            },
            containerColor = AppColors.palette().background,
        ) { padding ->
            Column(Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState())) {
                if (bail == null) {
                    // The spinner shows while isLoading is true; once loading ends with no bail,
                    // the not-found message replaces it.
                    if (state.isLoading) Box(Modifier.fillMaxWidth().padding(32.dp), Alignment.Center) { CircularProgressIndicator() }
                    else Text("Contrat introuvable.", color = AppColors.palette().accent, modifier = Modifier.padding(24.dp))
                } else {
                    // Carte recapitulative
                    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp).background(AppColors.palette().surface, RoundedCornerShape(12.dp)).padding(16.dp)) {
                        Text(bail.bienTitre ?: "Contrat de location", fontWeight = FontWeight.SemiBold, fontSize = 17.sp, color = AppColors.palette().textPrimary)
                        bail.bienVille?.let { Text(it, color = AppColors.palette().textSecondary, fontSize = 13.sp) }
                        Spacer(Modifier.height(8.dp))
                        bail.bailleurNom?.let {
                            // The landlord line appears only when bailleurNom is set; a missing
                            // phone number is replaced by a placeholder text, not hidden.
                            Text("Vous louez à : $it (${bail.bailleurTelephone ?: "téléphone non renseigné"})",
                                color = AppColors.palette().textSecondary, fontSize = 13.sp)
                        }
                        Spacer(Modifier.height(8.dp))
                        // take(7) keeps the first seven characters of each date string, which for
                        // a date written year-month-day is the year and month that moisLisible
                        // formats.
                        Text("Période : ${moisLisible(bail.dateDebut.take(7))} → ${moisLisible(bail.dateFin.orEmpty().take(7))}",
                            color = AppColors.palette().textPrimary, fontSize = 14.sp)
                        // loyer stays null when loyerMensuel is null; otherwise it is formatted in
                        // the lease currency, or in FCFA when devise is null.
                        val loyer = bail.loyerMensuel?.let { MoneyFormatter.format(it, bail.devise ?: "FCFA") }
                        // The suffix " • <amount> / mois" is added only when loyer is not null;
                        // otherwise only the status label is shown.
                        Text("Statut : ${RulesPresentation.statutBailLibelle(bail.statut)}${loyer?.let { " • $it / mois" } ?: ""}",
                            fontWeight = FontWeight.SemiBold, color = AppColors.palette().accent, fontSize = 15.sp)
                    }

                    // Reçus des encaissements -- montre "ce que j'ai payé".
                    if (state.paiements.isNotEmpty()) {
                        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).background(AppColors.palette().surface, RoundedCornerShape(12.dp)).padding(16.dp)) {
                            Text("Paiements encaissés", fontWeight = FontWeight.SemiBold, color = AppColors.palette().textPrimary)
                            Spacer(Modifier.height(6.dp))
                            // Each payment row puts the month and optional reference in a column
                            // with weight(1f), which pushes the amount to the right edge.
                            state.paiements.forEach { p ->
                                Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                                    Column(Modifier.weight(1f)) {
                                        Text(moisLisible(p.mois), fontWeight = FontWeight.SemiBold, fontSize = 14.sp, color = AppColors.palette().textPrimary)
                                        p.reference?.let { Text(it, color = AppColors.palette().textMuted, fontSize = 11.sp) }
                                    }
                                    // The amount is formatted in the payment's own devise, not in
                                    // the lease's currency.
                                    Text(MoneyFormatter.format(p.montant, p.devise), fontWeight = FontWeight.Bold, color = AppColors.palette().positive)
                                }
                            }
                        }
                    }

                    // Each consent composable gets the lease and, where needed, the state or the
                    // view model; only PublicationConsentement acts directly, while the others
                    // open a dialog by setting secretState.
                    Column(Modifier.fillMaxWidth().padding(16.dp)) {
                        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                            Text("Consentements", fontWeight = FontWeight.SemiBold, color = AppColors.palette().textPrimary)
                            Text("Vous gardez le contrôle : chaque action touchant à l'argent se fait à votre demande et vous la validez.", color = AppColors.palette().textMuted, fontSize = 12.sp)

                            // Autoriser la publication du contrat
                            PublicationConsentement(bail, vm)

                            // Declencher un paiement / accepter les frais d'entree
                            PaiementConsentement(bail, state, onAction = { secretState = it })

                            // Activer le prelevement automatique
                            PrelevementConsentement(bail, state, vm, onAction = { secretState = it })

                            // Accepter l'avenant de reduction (si le bailleur en a envoye un)
                            ReductionConsentement(bail, onAction = { secretState = it })

                            // Revoquer l'autorisation de prelevement
                            RevocationConsentement(bail, onAction = { secretState = it })
                        }
                    }

                    // Les etats des lieux du bail ; pour le bailleur, les relances des loyers en retard.
                    Row(Modifier.padding(horizontal = 16.dp)) {
                        // remember rebuilds the FilActionRunner only when bail or navigator
                        // changes, so each click invokes the same instance.
                        val etatsDesLieux = remember(bail, navigator) { FilActionRunner(bail, navigator, this@BailDetailScreen, 15) }
                        TextButton(onClick = { etatsDesLieux() }) { Text("États des lieux") }
                        // The reminder controls and their data load exist only for the owner role.
                        if (bail.mesRoles.estProprietaire) {
                            // This LaunchedEffect sits inside the owner branch, so it runs when
                            // that branch enters composition, with asTenant = false.
                            LaunchedEffect(bailId) { relances.load(bailId, asTenant = false) }
                            // The button is disabled while etatRelances.isBusy is true, so a
                            // second reminder cannot start during one in progress; the handler is
                            // remembered per relances instance.
                            TextButton(onClick = remember(relances) { ActionHandler(5, relances, this@BailDetailScreen) }, enabled = !etatRelances.isBusy) { Text("Relancer le locataire") }
                        }
                    }
                    (etatRelances.relanceMessage ?: etatRelances.error.takeIf { bail.mesRoles.estProprietaire })?.let {
                        // relanceMessage takes priority; the error is shown only to the owner, and
                        // nothing is drawn when both are null.
                        Text(it, color = AppColors.palette().textSecondary, modifier = Modifier.padding(horizontal = 16.dp))
                    }
                }
            }
        }

        // --- Dialogues de confirmation securisee ---
        when (val s = secretState) {
            // This dialog appears only once state.paiement is loaded; the title appends " — " and
            // the property title when the lease has one.
            SecretState.AucunPaiement -> {
                val contrat = state.paiement
                if (contrat != null) app.feature.immobilier.screens.ConfirmAndSignLambda(
                    titre = "Loyer de " + moisLisible(contrat.mois) + (bail?.bienTitre?.let { " — $it" } ?: ""),
                    montant = MoneyFormatter.format(contrat.montantTotal, contrat.devise),
                    isBusy = state.isBusy,
                    null,
                    onDismiss = { secretState = null },
                    onConfirm = { motDePasse ->
                        vm.payerLoyer(bailId, motDePasse)
                        secretState = null
                    },
                )
            }
            is SecretState.FraisAAccepter -> app.feature.immobilier.screens.ConfirmAndSignLambda(
                titre = "Frais d'entrée" + (bail?.bienTitre?.let { " — $it" } ?: ""),
                montant = MoneyFormatter.format(s.frais.montant, s.frais.devise),
                isBusy = state.isBusy,
                null,
                onDismiss = { secretState = null },
                onConfirm = { motDePasse ->
                    vm.accepterFraisEntree(bailId, s.frais, motDePasse)
                    secretState = null
                },
            )
            is SecretState.MandatAAutoriser -> {
                // The mandate dialog needs both the mandate and its contract, because the monthly
                // amount shown comes from contrat.montantMensuel.
                val mandat = state.mandat
                if (mandat != null) {
                    val contrat = mandat.contrat
                    if (contrat != null) app.feature.immobilier.screens.ConfirmAndSignLambda(
                        titre = "Autoriser le prélèvement de votre loyer" + (mandat.bailleur.nom?.let { " au profit de $it" } ?: ""),
                        montant = MoneyFormatter.formatMontant(contrat.montantMensuel) + " par mois",
                        isBusy = state.isBusy,
                        null,
                        onDismiss = { secretState = null },
                        onConfirm = { motDePasse ->
                            vm.autoriserMandat(bailId, s.mandatId, motDePasse)
                            secretState = null
                        },
                    )
                }
            }
            // Revocation shows no amount, so montant is null.
            SecretState.RevocationMandat -> app.feature.immobilier.screens.ConfirmAndSignLambda(
                titre = "Révoquer le prélèvement automatique", montant = null, isBusy = state.isBusy,
                null,
                onDismiss = { secretState = null },
                onConfirm = { motDePasse ->
                    vm.revoquerMandat(bailId, motDePasse)
                    secretState = null
                }
            )
            // The proposed new rent is read from the mandate's contract, not from
            // bail.loyerMensuel; no dialog appears without it.
            SecretState.ReductionAAccepter -> {
                val contrat = state.mandat?.contrat
                if (contrat != null) app.feature.immobilier.screens.ConfirmAndSignLambda(
                    titre = "Accepter le nouveau montant du loyer",
                    montant = MoneyFormatter.formatMontant(contrat.montantMensuel) + " par mois",
                    isBusy = state.isBusy,
                    null,
                    onDismiss = { secretState = null },
                    onConfirm = { motDePasse ->
                        vm.accepterReduction(bailId, motDePasse)
                        secretState = null
                    }
                )
            }
            // With no pending action, nothing is drawn over the page.
            null -> Unit
        }
    }
}

/** Libellé du bouton de republication d'un bien depuis la liste "Mes biens". */
internal val RepublierButtonContent: @Composable RowScope.() -> Unit = {
    Text("Republier depuis Mes biens", color = AppColors.palette().accent, fontWeight = FontWeight.SemiBold)
}
