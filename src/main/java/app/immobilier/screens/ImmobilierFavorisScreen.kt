/*
 * Screen listing the user's own properties and flagging those not visible on the public feed. On
 * first composition it asks the view model to load only the user's properties, then derives two
 * things from the same state.biens list. The first is a map from property id to the reason it is
 * offline, keeping only entries for which horsLigne is true. The second is a flat list of
 * BienListItem rows, where a missing surface, bedroom or bathroom count becomes 0. Both are
 * handed, with the view model and raw state, to ImmobilierFavorisContent inside a Scaffold with a
 * back-navigating top bar.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import app.feature.immobilier.ImmobilierViewModel
import app.theme.AppColors
import app.mapping.CarteColors
import com.brivaro.app.domain.immobilier.PublicationAnnonce
import com.brivaro.app.domain.immobilier.horsLigne
import com.brivaro.app.domain.immobilier.raisonHorsLigne

// ── Écran favoris / annonces hors ligne ─────────────────────────────────────

class ImmobilierFavorisScreen : Screen {

    /**
     * Both derived collections are rebuilt on every recomposition, since they are not remembered;
     * LaunchedEffect(Unit) still runs chargerMesBiens only once per entry into composition.
     */
    @Composable
    override fun Content() {
        // currentOrThrow throws if no Voyager Navigator is in scope, so this screen must be pushed
        // through a navigator.
        val navigator  = LocalNavigator.currentOrThrow
        // Colours are read from the current palette during composition, so a palette change is
        // picked up on the next recomposition.
        val bgColor    = AppColors.palette().background
        val surfaceColor = AppColors.palette().surface
        CarteColors.palette()
        val textPrimary = AppColors.palette().textPrimary
        val textSec     = AppColors.palette().secondary
        val amber       = AppColors.palette().amber
        val deepBlue    = AppColors.palette().secondary

        // koinScreenModel keeps one view model for this screen across recompositions, and it is
        // released when the screen leaves the navigator.
        val vm             = koinScreenModel<ImmobilierViewModel>()
        // Each new emission of vm.state recomposes the screen and recomputes the offline map and
        // the item list.
        val state          by vm.state.collectAsState()

        // Charge uniquement mes biens
        LaunchedEffect(Unit) { vm.chargerMesBiens() }

        // Index des biens sans publication visible sur le fil
        val biensHorsFil = state.biens
            .map { b ->
                b.id to PublicationAnnonce(
                    b.annonceEnLigne,
                    b.publicationEtat,
                    b.publicationFin,
                    b.statut,
                    b.stayPropose,
                )
            }
            .filter { (_, ann) -> horsLigne(ann) }
            .associate { (id, ann) -> id to raisonHorsLigne(ann) }

        // Mappe les biens en BienListItem
        val biens = state.biens.map { b ->
            BienListItem(
                id        = b.id,
                typeLabel = b.typeBien.replaceFirstChar { it.uppercase() },
                titre     = b.titre,
                prix      = b.prix,
                surfaceM2 = b.surfaceM2?.toInt() ?: 0,
                chambres  = b.nombreChambres ?: 0,
                sdb       = b.nombreSallesBain ?: 0,
                localite  = listOf(b.quartier, b.region).joinToString(", "),
            )
        }

        // The Scaffold's inner padding goes to the content so the list is not drawn under the top
        // bar.
        Scaffold(
            containerColor = bgColor,
            topBar         = { WalletTopBarScreen(navigator, "Annonces hors ligne") },
        ) { padding ->
            ImmobilierFavorisContent(
                biens           = biens,
                amber           = amber,
                deepBlue        = deepBlue,
                navigator       = navigator,
                textPrimary     = textPrimary,
                textSec         = textSec,
                surfaceColor    = surfaceColor,
                biensHorsFil    = biensHorsFil,
                vm              = vm,
                state           = state,
                modifier        = Modifier.fillMaxSize().padding(padding),
            )
        }
    }
}
