/*
 * Renders the body of an acquisition-file screen as one scrolling column driven by a single state
 * holder. Error, warning and load-error banners come first, then an identity-verification button,
 * then at most one of a loading indicator, an empty state or the dossier content. The choice
 * depends on the state's loading flag, its dossier and its load error. The view model is not used
 * here except to pass it down to ContenuDossier.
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
import androidx.compose.material.icons.outlined.Description
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.feature.immobilier.DossierAcquisitionState
import app.feature.immobilier.RelanceViewModel
import app.dortalin.screens.NavigatorAction
import app.ui.components.EmptyState
import app.ui.components.LoadingIndicator
import app.ui.components.BrivaroButtons
import cafe.adriel.voyager.navigator.Navigator
import feature.wallet.screens.ErrorBanner

/**
 * Contenu de `DossierAcquisitionScreen` : bannières, bouton de vérification d'identité, puis
 * chargement, dossier introuvable ou contenu du dossier.
 */
internal class DossierAcquisitionContent(
    private val navigator: Navigator,
    private val viewModel: RelanceViewModel,
    private val uiState: State<DossierAcquisitionState>,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Each banner reads uiState.value during composition, so any change to that State
            // recomposes the column.
            uiState.value.errorMessage?.let { ErrorBanner.show(it) }
            uiState.value.warning?.let { AideSecuriteSignalerContent.warning(it) }
            uiState.value.loadError?.let { ErrorBanner.showSecondary(it) }
            if (uiState.value.identityToVerify) {
                // The remember call keyed on navigator keeps the same click action across
                // recompositions and rebuilds it only when the navigator instance changes.
                val onVerify = remember(navigator) { NavigatorAction(navigator, 21) }
                BrivaroButtons.PrimaryButton(
                    text = "Vérifier mon identité",
                    onClick = onVerify,
                    fullWidth = true,
                )
            }
            val d = uiState.value.dossier
            // Branch order matters: the spinner shows only while no dossier is loaded yet, so a
            // reload with a dossier present keeps the content visible. When d is null and
            // loadError is set, no branch matches and only the secondary banner above is shown.
            when {
                uiState.value.loading && d == null -> LoadingIndicator("Chargement…")
                d == null && uiState.value.loadError == null ->
                    EmptyState(Icons.Outlined.Description, "Dossier introuvable")
                d != null -> ContenuDossier(d = d, uiState = uiState.value, viewModel = viewModel)
            }
        }
    }
}
