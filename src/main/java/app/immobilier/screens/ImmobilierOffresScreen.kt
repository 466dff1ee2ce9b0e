/*
 * Shows the exchange offers screen. It reads ImmobilierViewModel state, loads data once on entry
 * and reacts to each new message. A two-tab top bar chooses which offer list OffresContent
 * receives.
 */
package app.immobilier.screens

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.feature.immobilier.ImmobilierViewModel
import app.theme.AppColors
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

/**
 * Écran des offres d'échange, avec un onglet pour les offres reçues et un
 * pour les offres envoyées.
 */
class ImmobilierOffresScreen : Screen {

    @Composable
    override fun Content() {
        // currentOrThrow fails if the screen is composed outside a Voyager Navigator.
        val nav = LocalNavigator.currentOrThrow

        val couleurFond       = AppColors.colors().fond
        val couleurTexte      = AppColors.colors().texte
        val couleurTitre      = AppColors.colors().titleColor
        val couleurBordure    = AppColors.colors().border
        val couleurPrimaire   = AppColors.colors().primaire
        val couleurSurPrim    = AppColors.colors().surPrimaire

        val ViewModel = koinScreenModel<ImmobilierViewModel>()
        // The State object is kept as etat so OffresContent can read it, while uiState is the
        // delegated value used in this function.
        val etat = ViewModel.uiState.collectAsState()
        val uiState by etat

        LaunchedEffect(Unit) { ViewModel.chargerAideRouge() }
        val offreEnMessage = uiState.message
        // Keyed on the message, so AideNoticeAction runs again each time uiState.message changes.
        LaunchedEffect(offreEnMessage) {
            AideNoticeAction(uiState, ViewModel, nav)
        }

        // Onglet affiché : 0 pour les offres reçues, 1 pour les envoyées.
        val ongletSelectionne = remember { mutableStateOf(0) }
        val onglets = listOf("Reçues", "Envoyées")
        // Any tab index other than 0 selects sentOffers.
        val offres = if (ongletSelectionne.value == 0) uiState.receivedOffers else uiState.sentOffers
        // The top bar receives the MutableState itself, so a change it makes to the index
        // recomposes this screen with the other list. OffresContent gets its own remembered state,
        // which starts at null.
        Scaffold(
            topBar = { OffresTopBar(nav, onglets, ongletSelectionne) },
            containerColor = couleurFond,
        ) { padding ->
            OffresContent(
                ViewModel, etat, offres, couleurFond, couleurTexte, couleurBordure, couleurPrimaire, couleurSurPrim,
                padding, nav, remember { mutableStateOf<Any?>(null) },
            )
        }
    }
}
