/*
 * Renders the swap home content inside a scaffold's padding: optional status banners, four
 * navigation tiles, an optional message and the user's swap list. An instance holds a Voyager
 * navigator, two swap lists and a Compose State of SwapUiState. Calling it with padding values
 * draws the column, and each tile or row click pushes a screen onto that navigator. The banners,
 * the message and the choice of list branch are read from uiState, while the rows themselves come
 * from the two constructor lists.
 */
package app.actions2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Payments
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.LoadingIndicator
import app.ui.components.EmptyState
import app.theme.AppColors
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.domain.swap.Swap
import swap.SwapUiState

class SwapAccueilContentLambda(
    private val navigator: Navigator,
    private val pendingSwaps: ArrayList<Swap>,
    private val activeSwaps: ArrayList<Swap>,
    private val uiState: State<SwapUiState>,
) {
    /**
     * Reading uiState.value during composition makes this function recompose when that state
     * changes. The two ArrayLists are plain lists, so edits to them are only picked up when
     * something else causes a recomposition.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The scaffold padding is applied outside the scroll and the 16 dp padding inside it, so
        // the inner margin scrolls with the content.
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            val policy = uiState.value.policy
            // A null policy, or any mode other than "off", shows no banner. This check and the
            // next one are independent, so both banners can appear together.
            if (policy?.mode == "off") {
                SwapBanner(
                    title = "Swap momentanément fermé",
                    body = "Le service est désactivé. Vos échanges en cours restent accessibles.",
                    color = AppColors.Charcoal2,
                )
            }
            // This is compared with false explicitly, so a null canStartSwap shows nothing. The
            // tiles below stay clickable in every case.
            if (uiState.value.canStartSwap == false) {
                SwapBanner(
                    title = "Service indisponible",
                    body = "Le code de remise ne peut pas être généré. Aucun échange ne peut démarrer.",
                    color = AppColors.Charcoal2,
                )
            }

            SwapActionTile(
                icon = Icons.Filled.Payments,
                title = "J'ai besoin de billets",
                subtitle = "Votre solde est bloqué, quelqu'un vient vous remettre des espèces",
                onClick = { navigator.push(SwapDemanderScreen) },
            )
            SwapActionTile(
                icon = Icons.Filled.CheckCircle,
                title = "J'ai des billets",
                subtitle = "Remettez des espèces, recevez du solde — avec une prime si demandée",
                onClick = { navigator.push(SwapOffrirScreen) },
            )
            SwapActionTile(
                icon = Icons.Filled.SwapHoriz,
                title = "Voir qui est autour de moi",
                subtitle = "Les offres et demandes en cours",
                onClick = { navigator.push(SwapMarcheScreen) },
            )
            // This target is built with a constructor call on each click, while the other three
            // tiles pass their target as named.
            SwapActionTile(
                icon = Icons.Filled.CheckCircle,
                title = "Mes offres publiées",
                subtitle = "Voir et retirer les billets que je propose",
                onClick = { navigator.push(SwapMesOffresScreen()) },
            )

            uiState.value.message?.let {
                Text(
                    text = it,
                    color = AppColors.Charcoal2,
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            Text(
                text = "Mes échanges",
                color = AppColors.Charcoal,
                style = MaterialTheme.typography.titleSmall,
            )

            // The loading indicator shows only while loading with no swaps yet, so a reload with
            // swaps already present keeps the existing rows on screen. Emptiness is tested on
            // uiState.value.swaps, but the rows are drawn from pendingSwaps followed by
            // activeSwaps, so pending swaps come first.
            when {
                uiState.value.isLoading && uiState.value.swaps.isEmpty() -> LoadingIndicator(text = "Chargement...")
                uiState.value.swaps.isEmpty() -> EmptyState(
                    title = "Aucun échange pour le moment.",
                )
                else -> {
                    (pendingSwaps + activeSwaps).forEach { swap ->
                        SwapListTileRow(
                            swap = swap,
                            onClick = { navigator.push(SwapDetailScreen(swap.id)) },
                        )
                    }
                }
            }
        }
    }
}
