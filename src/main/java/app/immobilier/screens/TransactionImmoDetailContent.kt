/*
 * Renders the body of a property transaction detail screen as one scrolling column. It reads the
 * contact state and the sale-file state through Compose State holders, so it recomposes when
 * either changes. Message and error banners sit at the top. Below them comes a loading indicator,
 * an empty notice or the transaction blocks, depending on whether a transaction, an error and
 * loading are present. The navigation callbacks handed to the sale-file block push new screens
 * onto the shared navigator.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.immobilier.TransactionImmobilier
import app.feature.immobilier.ActionCallbacks
import app.feature.immobilier.ContactState
import app.feature.immobilier.DossierVenteState
import com.brivaro.app.feature.immobilier.ImmoSettings
import feature.wallet.screens.ErrorBanner
import app.ui.components.EmptyState
import app.ui.components.InfoBanner
import app.ui.components.LoadingIndicator

/**
 * Contenu de l'écran de détail d'une transaction immobilière.
 */
internal class TransactionImmoDetailContent(
    private val viewModel: ActionCallbacks,
    private val settings: ImmoSettings,
    private val navigator: Navigator,
    private val uiState: State<ContactState>,
    private val detailState: State<DossierVenteState>,
) {

    /**
     * Declared as an operator invoke so an instance is called like a composable function, for
     * example content(padding) inside a Scaffold body.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        val scrollState = androidx.compose.foundation.rememberScrollState()
        // The Scaffold padding is applied outside the scroll and the inner 16 dp inside it, so the
        // content scrolls within the insets.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(scrollState)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            uiState.value.message?.let { InfoBanner(message = it) }
            uiState.value.erreur?.let { ErrorBanner(message = it) }

            val tx: TransactionImmobilier? = uiState.value.transaction
            // Order matters here: a transaction that is already loaded stays on screen while a
            // refresh runs, and only loading with no transaction shows the spinner.
            when {
                uiState.value.chargement && tx == null -> LoadingIndicator(label = "Chargement…")
                // With no transaction but an error present, nothing is drawn here because the
                // error banner above already reports it.
                tx == null -> if (uiState.value.erreur == null) EmptyState(message = "Transaction introuvable")
                else -> {
                    // Mention du mandat en tête du détail.
                    MentionMandatImmobilier(mandat = tx.mandatProprietaire)
                    BlocPrixImmobilier(tx)
                    BlocBiensImmobilier(tx, uiState.value, viewModel)
                    BlocDossierDeLaVente(
                        dossier = detailState.value,
                        settings = settings,
                        navigateVueFamille = { familleId -> navigator.push(ProprietaireDetailScreen(familleId)) },
                        navigateNpc = { navigator.push(NpcDetailScreen()) },
                        navigateLieu = { navigator.push(LieuScreen()) },
                    )
                }
            }
        }
    }
}
