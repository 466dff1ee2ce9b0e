/*
 * Shows one offer and the controls for assigning, finishing or withdrawing it. The screen gets
 * MissionsViewModel from Koin, collects its uiState and asks it to load the offer. It shows an
 * escrow confirmation dialog whenever the state holds a pending candidature, and routes dismiss
 * and confirm back to cancelAttribution and confirmAttribution. The card composables draw a
 * candidature, an escrow balance and a label/amount row. AuthorView keeps its own remembered flags
 * for three confirmation dialogs and only invokes the caller's callbacks after the user confirms.
 * The escrow amount appears in the cancel and finish dialogs only while the escrow's statut is
 * "bloque".
 */
package feature.missions.screens

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import app.presentation.MissionsViewModel
import com.brivaro.app.ui.components.SequestreConfirmationDialog
import app.theme.appColors
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.components.ClickableCard
import app.ui.components.EmptyState
import app.ui.components.OutlineButton
import app.ui.components.PrimaryButton
import app.theme.AppColors
import com.brivaro.app.data.repositories.CandidatureMission
import com.brivaro.app.data.repositories.SequestreOffre

/**
 * offreId keys both the load and the final attribution call, so one screen instance always works
 * on a single offer.
 */
class MissionsOffreDetailScreen(val offreId: String) : Screen {
    /** The offer under the name its candidatures' page gives it (glue `LambdaDispatcher` 19). */
    val missionId: String get() = offreId

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinScreenModel<MissionsViewModel>()
        val uiState by viewModel.uiState.collectAsState()
        // Remembered so the typed message survives recomposition. It is handed to
        // OffreDetailContent, which owns how it is edited.
        val message = remember { mutableStateOf("") }
        // Keyed on offreId, so loadOffre runs when the screen enters composition and again only if
        // the id changes, not on every recomposition.
        LaunchedEffect(offreId) { viewModel.loadOffre(offreId) }
        // Null until the view model has loaded the offer, so both the top bar and the content must
        // accept a missing offer.
        val offre = uiState.offre

        Scaffold(
            topBar = { OffreDetailTopBar(offre, navigator) },
            containerColor = appColors().background,
            content = { paddingValues ->
                OffreDetailContent(paddingValues, offre, viewModel, this@MissionsOffreDetailScreen, uiState, navigator, message)
            }
        )

        // A candidature waiting for assignment shows the escrow confirmation dialog
        val candidature = uiState.pendingCandidature
        if (candidature != null) {
            // A candidature with no montantSequestre is shown with an amount of 0 rather than
            // hiding the dialog.
            val montant = candidature.montantSequestre ?: 0L
            // The fallbacks keep the sentence readable: without a title or name it reads
            // "Attribuer « la mission » à ce prestataire".
            val titre = offre?.titre ?: "la mission"
            val nomProfessionnel = candidature.nomProfessionnel
            // Stays on screen for as long as uiState.pendingCandidature is non-null. Confirming
            // passes offreId, the captured candidature and whatever option the dialog reports.
            SequestreConfirmationDialog(
                "Attribuer \u00ab $titre \u00bb \u00e0 ${nomProfessionnel ?: "ce prestataire"} \u2014 montant bloqu\u00e9 jusqu'\u00e0 la fin",
                formatMontant(montant),
                uiState.attributionLoading,
                uiState.attributionError,
                onDismiss = { viewModel.cancelAttribution() },
                onConfirm = { option -> viewModel.confirmAttribution(offreId, candidature, option) },
            )
        }
    }
}

// ── CarteCandidature ───────────────────────────────────────────────────────────

@Composable
fun CandidatureCard(
    mission: CandidatureMission,
    peutAttribuer: Boolean,
    onAttribuer: () -> Unit,
    onClick: () -> Unit,
) {
    // The whole card forwards taps to onClick. The assign button is added only when peutAttribuer
    // is true, and its onAttribuer is separate from the card tap.
    ClickableCard(
        modifier = Modifier.fillMaxWidth(),
        onClick  = onClick,
    ) {
        // A null statut shows as an empty line instead of "null".
        Text(
            text  = mission.statut.orEmpty(),
            style = MaterialTheme.typography.bodySmall,
            color = AppColors.colors.textSecondary,
        )
        if (peutAttribuer) {
            PrimaryButton(
                label     = "Attribuer",
                onClick   = onAttribuer,
                fullWidth = true,
            )
        }
    }
}

// ── CarteSequestre ─────────────────────────────────────────────────────────────

@Composable
fun SequestreCard(offre: SequestreOffre) {
    // No onClick is passed, so this card only displays the escrow and reacts to nothing.
    ClickableCard(
        modifier    = Modifier.fillMaxWidth(),
        borderColor = AppColors.colors.border,
    ) {
        Text(
            text       = "Séquestre",
            style      = MaterialTheme.typography.titleSmall,
            color      = AppColors.colors.textPrimary,
            fontWeight = FontWeight.SemiBold,
        )
        // A missing balance is displayed as 0 instead of being hidden.
        AmountRow(
            label = "Solde",
            value = offre.solde ?: 0L,
        )
    }
}

// ── LigneMontant ───────────────────────────────────────────────────────────────

@Composable
fun AmountRow(
    label: String,
    value: Long,
) {
    // SpaceBetween pins the label to the left edge and the amount to the right edge of the full
    // width.
    Row(
        modifier              = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment     = Alignment.Top,
    ) {
        Text(
            text  = label,
            style = MaterialTheme.typography.bodySmall,
            color = AppColors.colors.textSecondary,
        )
        // The amount goes through formatPrice, while the escrow dialog in the screen above uses
        // formatMontant.
        Text(
            text       = formatPrice(value),
            style      = MaterialTheme.typography.bodySmall,
            color      = AppColors.colors.textPrimary,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

// ── Vue auteur : liste des candidatures recues ─────────────────────────────────

@Composable
fun AuthorView(
    statut: String,
    sequestre: SequestreOffre?,
    candidatures: List<CandidatureMission>,
    actionEnCours: Boolean,
    onAttribuerDirect: (CandidatureMission) -> Unit,
    onTerminer: () -> Unit,
    onRetirerOffre: () -> Unit,
    onCandidatureClick: (CandidatureMission) -> Unit,
    onModifier: () -> Unit,
) {
    // Holds the candidature the user chose to assign. A non-null value shows the assignment
    // dialog, and each of its buttons resets it to null.
    var attribuerCible by remember {
        mutableStateOf<CandidatureMission?>(null)
    }
    var showAnnulerDialog    by remember { mutableStateOf(false) }
    var showTermineeDialog   by remember { mutableStateOf(false) }

    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text      = "Candidatures reçues (${candidatures.size})",
            style     = MaterialTheme.typography.titleSmall,
            color     = AppColors.colors.textPrimary,
            fontWeight = FontWeight.SemiBold,
        )

        // With no candidatures, the empty state replaces the cards, and the header still reads
        // "(0)".
        if (candidatures.isEmpty()) {
            EmptyState(
                title   = "Aucune candidature reçue pour l'instant",
            )
        } else {
            // Assignment needs all three conditions. An offer "ouverte" with a candidature
            // "en_attente" and prestataireId "p1" gets the button, and the same candidature with a
            // null prestataireId does not.
            candidatures.forEach { candidature ->
                val peutAttribuer = statut == "ouverte"
                    && candidature.statut == "en_attente"
                    && candidature.prestataireId != null

                // The candidate's card (name, message, rate); a tap opens the provider's page.
                Box(Modifier.clickable { onCandidatureClick(candidature) }) {
                    // The assign button only records the target. The actual assignment through
                    // onAttribuerDirect waits for the dialog's confirmation, while a tap elsewhere
                    // on the card goes to onCandidatureClick.
                    CarteCandidature(candidature, peutAttribuer) { attribuerCible = candidature }
                }
            }
        }

        when {
            // ── Terminer la mission (attribuee ou en_cours) ────────────────
            statut == "attribuee" || statut == "en_cours" -> {
                // While actionEnCours is true, this button shows a loading state and every
                // secondary button is disabled, so a second action cannot start.
                PrimaryButton(
                    label     = "Marquer comme terminée",
                    onClick   = { showTermineeDialog = true },
                    isLoading = actionEnCours,
                    fullWidth = true,
                )
                // Annuler la mission (bouton secondaire)
                OutlineButton(
                    label     = "Annuler la mission",
                    onClick   = { showAnnulerDialog = true },
                    enabled   = !actionEnCours,
                    fullWidth = true,
                )
            }
            // Statuses other than "attribuee", "en_cours" and "ouverte" fall through the when and
            // show no action buttons.
            statut == "ouverte" -> {
                OutlineButton(
                    label     = "Modifier l'offre",
                    onClick   = onModifier,
                    enabled   = !actionEnCours,
                    fullWidth = true,
                )
                // Withdrawing an open offer reuses the cancel dialog, so both paths end in
                // onRetirerOffre.
                OutlineButton(
                    label     = "Retirer l'offre",
                    onClick   = { showAnnulerDialog = true },
                    enabled   = !actionEnCours,
                    fullWidth = true,
                )
            }
        }
    }

    // ── Dialog attribution ─────────────────────────────────────────────────────
    attribuerCible?.let { m ->
        AlertDialog(
            onDismissRequest = { attribuerCible = null },
            confirmButton = {
                TextButton(onClick = { onAttribuerDirect(m); attribuerCible = null }) {
                    Text("Attribuer")
                }
            },
            dismissButton = { TextButton(onClick = { attribuerCible = null }) { Text("Annuler") } },
            title = { Text("Attribuer la mission") },
            text  = { Text("Confirmer l'attribution à ce prestataire ? Il sera notifié immédiatement.") },
        )
    }

    // ── Dialog annuler mission / retirer l'offre ───────────────────────────────
    if (showAnnulerDialog) {
        // Only the balance of an escrow whose statut is "bloque" is kept. A missing escrow,
        // another statut or a null solde all give null and the shorter warning text.
        val seqBloque = sequestre?.takeIf { it.statut == "bloque" }?.solde
        AlertDialog(
            onDismissRequest = { showAnnulerDialog = false },
            confirmButton = {
                TextButton(onClick = { onRetirerOffre(); showAnnulerDialog = false }) {
                    Text("Oui, annuler")
                }
            },
            dismissButton = { TextButton(onClick = { showAnnulerDialog = false }) { Text("Retour") } },
            title = { Text("Annuler la mission ?") },
            text  = {
                Text(
                    if (seqBloque != null)
                        "Le séquestre de ${formatPrice(seqBloque)} sera restitué à votre portefeuille.\nCette action est irréversible."
                    else
                        "Cette action est irréversible."
                )
            },
        )
    }

    // ── Dialog terminer mission ────────────────────────────────────────────────
    if (showTermineeDialog) {
        // Keeps the whole blocked escrow, and its solde is read inside the text below.
        val seqBloque = sequestre?.takeIf { it.statut == "bloque" }
        AlertDialog(
            onDismissRequest = { showTermineeDialog = false },
            confirmButton = {
                TextButton(onClick = { onTerminer(); showTermineeDialog = false }) {
                    Text("Confirmer la terminaison")
                }
            },
            dismissButton = { TextButton(onClick = { showTermineeDialog = false }) { Text("Retour") } },
            title = { Text("Terminer et payer ?") },
            text  = {
                val solde = seqBloque?.solde
                when {
                    // A blocked escrow with a null solde falls to the else branch and shows the
                    // generic notification text.
                    solde != null ->
                        Text(
                            "Confirmer la terminaison libérera le séquestre de ${formatPrice(solde)} " +
                            "à votre portefeuille prestataire.\n\nLes deux parties recevront une note."
                        )
                    else ->
                        Text("Les deux parties recevront une notification pour se noter mutuellement.")
                }
            },
        )
    }
}
