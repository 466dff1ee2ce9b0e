/*
 * Lays out the listing publication flow as a header section above the content of the current step.
 * The header receives the state snapshot and allerA for moving between steps. The step area is
 * animated whenever etape changes. EtapeContent is given the State object itself rather than its
 * current value.
 */
package app.immobilier.screens

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.feature.immobilier.ImmobilierPublierViewModel
import app.feature.immobilier.ListingState
import app.theme.LocalFlag

@Composable
fun PublierScreenContent(
    viewModel: ImmobilierPublierViewModel,
    uiState: State<ListingState>,
    padding: PaddingValues,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // allerA is passed as a method reference, so the header can move between steps without
        // holding the view model.
        ImmobilierPublierSectionContent(uiState.value, viewModel::allerA)
        val responsive = LocalFlag.current
        // weight(1f) makes the step area fill the height left below the header. The transition is
        // built from the LocalFlag value read just above.
        AnimatedContent(
            targetState = uiState.value.etape,
            modifier = Modifier.weight(1f).fillMaxWidth(),
            transitionSpec = { etapeTransitionSpec(responsive) },
            label = "etape-publication",
        ) { etape ->
            EtapeContent(
                etape = etape,
                uiState = uiState,
                viewModel = viewModel,
            )
        }
    }
}
