/*
 * Shows one harvest listing, loaded by id through a view model, and lets the user order a whole
 * number of units from it. Loading starts when the screen's id changes, and the screen reads the
 * view model's state flow. A loaded harvest whose id differs from this screen's id is ignored.
 * Local state holds the chosen quantity, a note, a confirmation flag and the quantity for which a
 * purchase request dialog is open. The purchase form sets that last value, which opens
 * DiasporaDemandForm, and the dialog's action passes the quantity and message to passerCommande,
 * then resets the form.
 */
package agriculture.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Eco
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.mapping.DiasporaDemandForm
import app.theme.AppColors
import app.ui.components.AppTopBar
import app.ui.components.ClickableCard
import app.ui.components.EmptyState
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator
import app.ui.components.Scaffold
import app.ui.components.formatMontant as formatAmount
import feature.wallet.screens.ErrorBanner
import feature.wallet.screens.SuccessBanner

import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

import com.brivaro.app.domain.agriculture.RecolteAgricole
import com.brivaro.app.domain.common.Currency
import com.brivaro.app.feature.agriculture.RecolteDetailViewModel

import kotlin.math.floor
import kotlin.math.roundToLong

data class RecolteDetailScreen(val recolteId: String) : Screen {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinScreenModel<RecolteDetailViewModel>()
        val uiState by viewModel.uiState.collectAsState()
        // Keying these three values on recolteId resets the quantity, confirmation and note
        // whenever a different harvest is shown.
        var quantite by remember(recolteId) { mutableIntStateOf(1) }
        var confirmer by remember(recolteId) { mutableStateOf(false) }
        var note by remember(recolteId) { mutableStateOf("") }
        // A non-null value means the request dialog is open for that many units; unlike the values
        // above it is not keyed on recolteId.
        var demandeEnvoyeeA by remember { mutableStateOf<Int?>(null) }

        // Runs once per recolteId, so recomposition does not reload the harvest.
        LaunchedEffect(recolteId) {
            viewModel.loadRecolte(recolteId)
        }
        // If the state still holds harvest "A" while this screen shows "B", recolte is null here
        // and the loading or error branch is displayed instead.
        val recolte: RecolteAgricole? = uiState.recolte?.takeIf {
            uiState.recolteId == recolteId
        }
        Scaffold(
            topBar = { AppTopBar(title = recolte?.produit.orEmpty(), onBackClick = { navigator.pop() }) },
            containerColor = AppColors.current().background
        ) { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                val erreur = uiState.erreur
                when {
                    // The spinner appears only while no usable harvest is on screen, so a reload
                    // with details already shown keeps them visible.
                    uiState.chargement && recolte == null -> LoadingIndicator(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(32.dp),
                        message = "Chargement de la récolte…"
                    )

                    // Reached once loading stops without a matching harvest; without error text
                    // from the state a generic message is shown, and retry repeats the same load.
                    recolte == null -> ErrorMessage(
                        message = erreur ?: "Récolte introuvable",
                        onRetry = { viewModel.loadRecolte(recolteId) })

                    else -> {
                        // The order result and order error come from the shared state and are
                        // shown above the cards, independently of each other.
                        uiState.achat?.let { achat ->
                            SuccessBanner("Commande effectuée : ${achat.quantiteKg.formatDecimal()} ${recolte.uniteAffichee} de ${achat.produit}, ${achat.prixTotal.formatPrice()} débités. Le producteur reçoit 100 %.")
                        }
                        uiState.erreurAchat?.let { erreurAchat -> ErrorBanner(erreurAchat) }

                        ClickableCard(modifier = Modifier.fillMaxWidth()) {
                            RecolteDetailCard(recolte)
                        }

                        ClickableCard(modifier = Modifier.fillMaxWidth()) {
                            RecolteSaleCard(recolte)
                        }
                        // A blank description is treated like a missing one, so no empty card is
                        // drawn.
                        val description = recolte.description?.takeIf { it.isNotBlank() }
                        if (description != null) {
                            ClickableCard(modifier = Modifier.fillMaxWidth()) {
                                RecolteDescriptionCard(description)
                            }
                        }

                        // Each date is kept only when formatDateFr yields text, so zero, one or
                        // two parts are joined.
                        val dates = listOfNotNull(
                            recolte.dateRecolte.formatDateFr()?.let { "Récoltée le $it" },
                            recolte.dateExpiration.formatDateFr()?.let { "À vendre avant le $it" }
                        )
                        if (dates.isNotEmpty()) {
                            Text(
                                text = dates.joinToString(" · "),
                                style = MaterialTheme.typography.bodySmall,
                                color = AppColors.current().textSecondary
                            )
                        }

                        // Floor keeps whole units only: 7.6 available gives maxKg 7, while 0.4
                        // gives 0, which hides the form.
                        val maxKg = floor(recolte.disponibleKg).toInt()
                        if (recolte.statut == "disponible" && maxKg >= 1) {
                            // The stored quantity can exceed a smaller, newer stock, so only the
                            // value used for display and price is clamped: quantite 10 with maxKg
                            // 7 gives qte 7, and at prixParKg 2500 the preview is 17500.
                            val qte = quantite.coerceIn(1, maxKg)
                            val totalPreview = (qte * recolte.prixParKg).roundToLong()
                            ClickableCard(modifier = Modifier.fillMaxWidth()) {
                                // Both the raw and the clamped quantity are passed; the four
                                // trailing lambdas write back into local state, and the last one
                                // opens the request dialog.
                                PurchaseFormContent(
                                    quantite,
                                    qte,
                                    recolte,
                                    maxKg,
                                    totalPreview,
                                    uiState,
                                    note,
                                    confirmer,
                                    { quantite = it },
                                    { note = it },
                                    { confirmer = it },
                                    { demandeEnvoyeeA = it },
                                )
                            }
                        } else if (recolte.statut != "disponible" || maxKg < 1) {
                            // Shown when the status is anything other than "disponible" or less
                            // than one whole unit remains.
                            EmptyState(
                                title = "Cette récolte n'est plus en vente",
                                icon = Icons.Filled.Eco
                            )
                        }
                    }
                }
            }
        }
        // Copying the delegated state into a local val lets the null check below smart-cast it.
        val achatDemandeEnvoyeurA = demandeEnvoyeeA
        // This check reads uiState.recolte directly, not the id-checked recolte used above.
        if (achatDemandeEnvoyeurA != null && uiState.recolte != null) {
            val achatC = uiState.recolte!!
            // The price is recomputed from the dialog's own quantity: 3 units at prixParKg 2500
            // round to 7500, then are formatted as GNF.
            val prixAchatC = (achatDemandeEnvoyeurA * achatC.prixParKg).roundToLong()
            // On action the captured quantity and message go to passerCommande first, then the
            // dialog closes and the confirmation and note are cleared; dismissing only closes the
            // dialog.
            DiasporaDemandForm(
                title = "Acheter $achatDemandeEnvoyeurA ${achatC.uniteAffichee} de ${achatC.produit} — ${achatC.vendeurAffiche}",
                subtitle = formatAmount(prixAchatC, Currency.GNF),
                isScreen = uiState.envoi,
                error = null,
                onDismiss = { demandeEnvoyeeA = null },
                onAction = { message ->
                    viewModel.passerCommande(achatDemandeEnvoyeurA, message)
                    demandeEnvoyeeA = null
                    confirmer = false
                    note = ""
                },
            )
        }
    }

    /**
     * The text includes only the harvest id, the sole constructor value.
     */
    override fun toString(): String = "AgricultureRecolteDetailScreenImpl(recolteId=$recolteId)"
}

/** Whether the purchase is delivered (else picked up at the producer's). */
internal fun livraisonActive(livraison: androidx.compose.runtime.MutableState<Boolean>): Boolean = livraison.value
