/*
 * Lays out the scrollable body of the real-estate files screen from the view model's state: an
 * error banner with a retry action, then a loading indicator, an empty placeholder or one item per
 * file. Every branch reads State.value, so the body recomposes when the state changes. Retry calls
 * charger on the view model, and each item receives helpers built from the navigator and the
 * UriHandler.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FolderOpen
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.unit.dp
import app.feature.immobilier.DossiersUiState
import app.feature.immobilier.DossiersViewModel
import feature.wallet.screens.ErrorBanner
import aide.screens.SupportCallback
import app.ui.components.EmptyState
import app.ui.components.LoadingIndicator
import app.ui.components.BrivaroButtons
import aide.screens.ScreenListBuilder
import cafe.adriel.voyager.navigator.Navigator

/**
 * Contenu du Scaffold de l'écran des dossiers immobiliers.
 */
@Composable
internal fun MesDossiersScreenContent(
    padding: PaddingValues,
    state: State<DossiersUiState>,
    viewModel: DossiersViewModel,
    navigator: Navigator,
    uriHandler: UriHandler,
) {
    // The Scaffold padding is applied before verticalScroll, so the scroll area stays clear of the
    // bars, while the 16.dp padding comes after it and scrolls with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        state.value.erreur?.let { err ->
            ErrorBanner(err)
            // The button is disabled while enCours is true, so a retry cannot start while a load
            // is already running.
            BrivaroButtons.Button(
                label = "Réessayer",
                onClick = { viewModel.charger() },
                enabled = !state.value.enCours,
                fullWidth = true,
            )
        }
        when {
            // The loader shows only before the first load ends and while no error is set; once
            // there is an error, the banner above replaces it.
            !state.value.estCharge && state.value.erreur == null -> LoadingIndicator(label = "Chargement…")
            state.value.dossiers.isEmpty() -> {
                // If the list is empty because of an error, only the banner and the retry button
                // are shown.
                if (state.value.erreur == null) {
                    EmptyState(
                        icon = Icons.Outlined.FolderOpen,
                        title = "Aucun dossier",
                        subtitle =
                            "Quand une vente est acceptée, la réservation d’un lot confirmée, ou qu’une agence vous invite à un dossier, il apparaît ici.",
                    )
                }
            }
            else ->
                state.value.dossiers.forEach { dossier ->
                    val navActions =
                        remember(navigator) {
                            // remember is called once per pass of the loop, so each item position
                            // keeps its own instance, which is rebuilt only when navigator
                            // changes.
                            ScreenListBuilder(navigator)
                        }
                    val clickActions =
                        remember(uriHandler) {
                            SupportCallback(this@Column, uriHandler)
                        }
                    dossierItem(
                        dossier = dossier,
                        actions = navActions,
                        onReactivate = clickActions,
                    )
                }
        }
    }
}
