/*
 * Lists the running group-buying campaigns from `AchatGroupeViewModel`'s state and asks the view
 * model to load them when the screen is first composed. Tapping a card hands that campaign to
 * `selectionner`. While the state holds a selected campaign, a confirmation sheet is drawn over
 * the list with the campaign's title and target price. The sheet's callbacks are the view model's
 * `rejoindre` and `fermer`. The state's error goes either to the list or to the sheet, never to
 * both, depending on whether a campaign is selected.
 */
package marketplace.screens

import achatgroupe.AchatGroupeState
import achatgroupe.AchatGroupeViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.AppTopBar
import app.ui.components.ClickableCard
import app.ui.components.CurrencyFormatter
import app.ui.components.Scaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.domain.common.Currency
import wallet.ConfirmationSheets

/** Achat groupé : les campagnes en cours ; en choisir une ouvre sa confirmation par PIN. */
class AchatGroupeContent : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinScreenModel<AchatGroupeViewModel>()
        // Each new state the view model emits recomposes the list and the sheet.
        val state: AchatGroupeState by viewModel.state.collectAsState()
        // Keyed on `Unit`, so the load runs once each time the screen enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) { viewModel.charger() }

        Scaffold(
            topBar = { AppTopBar("Achat groupé", onBack = { navigator.pop() }) },
            containerColor = AppColors.current().background,
        ) { padding ->
            LazyColumn(
                Modifier.fillMaxSize().padding(padding),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The informational message gets a list row only when the state holds one.
                state.message?.let { item { Text(it, color = AppColors.current().textPrimary) } }
                // When a campaign is selected, the error is passed to the sheet instead; this
                // check keeps it from appearing in the list as well.
                state.erreur?.takeIf { state.campagneSelectionnee == null }?.let { item { Text(it, color = MaterialTheme.colorScheme.error) } }
                // Keying by campaign id keeps each card's identity when the list reorders; two
                // campaigns with the same id would make the lazy list throw.
                items(state.campagnes, key = { it.id }) { campagne ->
                    ClickableCard(modifier = Modifier.fillMaxWidth(), onClick = { viewModel.selectionner(campagne) }) {
                        Text(campagne.titre, fontWeight = FontWeight.SemiBold, color = AppColors.current().textPrimary)
                        // The target price is always formatted as GNF, whatever the campaign.
                        Text(CurrencyFormatter.format(campagne.prixCible, Currency.GNF), color = AppColors.current().textSecondary)
                    }
                }
            }
        }
        // The sheet is emitted after the Scaffold, at screen level, so it covers the whole screen.
        // Its arguments are passed by position: the sheet title, the campaign line, the sending
        // flag, the error, then the confirm and dismiss callbacks.
        state.campagneSelectionnee?.let { campagne ->
            ConfirmationSheets.ConfirmationSheet(
                "Rejoindre la campagne",
                campagne.titre + " \u2014 " + CurrencyFormatter.format(campagne.prixCible, Currency.GNF),
                state.envoiEnCours,
                state.erreur,
                viewModel::rejoindre,
                viewModel::fermer,
            )
        }
    }
}
