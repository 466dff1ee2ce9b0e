/*
 * Shows the detail page of one property and loads both the property and its visit sheet from two
 * screen models. Both state flows are collected, and together they decide whether the signed-in
 * user owns the property and whether its listing is offline. A Scaffold receives those flags, the
 * theme colors and updated-state holders, and passes them to a top bar, a bottom bar and a content
 * body. A local flag opens a dialog that saves a visit date and time.
 */
package app.immobilier.screens

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalUriHandler
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.domain.immobilier.PublicationAnnonce
import com.brivaro.app.domain.immobilier.horsLigne
import app.mapping.CarteColors
import app.theme.AppColors
import app.feature.immobilier.ImmobilierViewModel
import app.feature.immobilier.VisiteFicheViewModel

data class BienDetailScreen(val bienId: String) : Screen {
    @Composable
    override fun Content() {
        // Theme colors are read here and handed down as plain values, so the child composables
        // take them as parameters.
        val navigator = LocalNavigator.currentOrThrow; val bg = AppColors.current().background
        val ctp = AppColors.current().accent; val txt = AppColors.current().textPrimary; val sub = AppColors.current().textSecondary
        val green = CarteColors.green();
        val gold = AppColors.current().textSecondary; val surf = AppColors.current().surface; val bord = AppColors.current().border
        val vm = koinScreenModel<ImmobilierViewModel>()
        val bienState by vm.uiState.collectAsState()
        val visitVm = koinScreenModel<VisiteFicheViewModel>()
        val ficheVisiteState by visitVm.uiState.collectAsState()
        val uriHandler = LocalUriHandler.current
        // Keyed on bienId, both loads run on first display and again only when the id changes, not
        // on every recomposition.
        LaunchedEffect(bienId) { vm.loadBien(bienId); visitVm.loadFiche(bienId) }

        // This UI flag lives only in this composable and not in either view model. The bottom bar
        // sets it, and either dialog callback clears it.
        var showVisiteFiche by remember { mutableStateOf(false) }
        val selection = remember { mutableStateOf<String?>(null) }

        // The signed-in user is the owner of the property
        val isOwner = ficheVisiteState.userId != null && ficheVisiteState.userId == bienState.bien?.proprietaireId
        // Only set while the listing is offline
        val annonce: PublicationAnnonce? = bienState.bien
            ?.let { PublicationAnnonce(it.annonceEnLigne, it.publicationEtat, it.publicationFin, it.statut, it.stayPropose) }
            ?.takeIf { horsLigne(it) }
        // annonce is non-null only when horsLigne accepts the built publication, so this flag and
        // the annonce passed to the content body always agree.
        val isHorsLigne = annonce != null
        Scaffold(
            topBar = {
                BienDetailTopBar(navigator = navigator, uiState = bienState, onFavori = { vm.basculerFavori(bienId) })
            },
            bottomBar = {
                BienDetailBottomBar(
                    isOwner = isOwner, horsLigne = isHorsLigne, bg = bg,
                    ficheState = ficheVisiteState, uiState = bienState, navigator = navigator,
                    onVisiteFiche = { showVisiteFiche = true }
                )
            },
            containerColor = bg,
        ) { p ->
            BienDetailContent(
                p, vm, this, annonce, isOwner,
                navigator, rememberUpdatedState(ficheVisiteState),
                ctp, surf, bord, txt, sub,
                uriHandler, gold, rememberUpdatedState(bienState), selection
            )
        }
        if (showVisiteFiche) {
            // onConfirm hides the dialog before the save starts, so isSaving only shows if the
            // dialog is opened again during the save.
            VisiteFicheDialog(
                isSaving = ficheVisiteState.isSaving,
                onConfirm = { date, heure -> showVisiteFiche = false; visitVm.enregistrer(bienId, date, heure) },
                onDismiss = { showVisiteFiche = false }
            )
        }
    }
}
