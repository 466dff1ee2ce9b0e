/*
 * Renders the client's "today" home screen. It takes the screen model, auth state and notification
 * state from Koin, loads at most one ad for the home promo slot, and passes everything to
 * AccueilContentAffiche inside a Scaffold. Each view model's state flow is collected as Compose
 * state and read into that one composable, and refreshAll is started when the content enters
 * composition.
 */
package app.feature.aujourdhui

import app.ads.api.AdsApiClient
import app.annonces.AnnoncesState
import app.auth.flow.AuthViewModel
import feature.viewmodels.NotificationViewModel
import app.theme.AppColors
import app.ui.carte.LocalActionHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.domain.ads.Annonce
import com.brivaro.app.domain.ads.ContexteDiffusion
import org.koin.compose.koinInject
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

data object AujourdhuiClientScreen : Screen {

    @Composable
    override fun Content() {
        val navigator     = LocalNavigator.currentOrThrow
        val model         = koinScreenModel<AujourdhuiClientViewModel>()
        val uiState       = model.uiState.collectAsState()

        // Keyed on Unit, so the refresh runs once each time the screen enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) { model.refreshAll() }

        val authModel     = koinScreenModel<AuthViewModel>()
        val authState     = authModel.state.collectAsState()
        val notifModel    = koinScreenModel<NotificationViewModel>()
        val unreadCount   = notifModel.unreadCount.collectAsState()
        val notifications = notifModel.notifications.collectAsState()

        // This is read again on each recomposition. Both instant and maintenant come from the same
        // reading, so they always agree.
        val instant       = Clock.System.now()
        val maintenant    = instant.toLocalDateTime(TimeZone.currentSystemDefault())
        val actionHandler = LocalActionHandler.current

        // Annonces de l'emplacement « carte promo » de l'accueil (une au plus).
        val diffusion    = ContexteDiffusion()
        val adsApiClient: AdsApiClient = koinInject()
        // The list is reset to empty whenever diffusion is no longer equal to the remembered key.
        var annonces by remember(diffusion) { mutableStateOf(emptyList<Annonce>()) }
        // The string and 1 are constant keys, so only a changed diffusion restarts the load. Each
        // load replaces the whole list.
        LaunchedEffect("accueil.carte_promo", diffusion, 1) {
            annonces = adsApiClient.chargerAnnonces(diffusion, 1)
        }
        // Dismissing an ad drops its first equal entry from the local list. The screen then
        // recomposes without that ad.
        val onRetirer: (Annonce) -> Unit = { annonce -> annonces = annonces - annonce }
        val annoncesState = AnnoncesState(annonces, onRetirer)

        Scaffold(containerColor = AppColors.background) { paddingValues ->
            AccueilContentAffiche(
                maintenant    = maintenant,
                instant       = instant,
                authState     = authState.value,
                navigator     = navigator,
                unreadCount   = unreadCount.value,
                actionHandler = actionHandler,
                model         = model,
                annonces      = annoncesState,
                uiState       = uiState.value,
                notifications = notifications.value,
                modifier      = Modifier.padding(paddingValues),
            )
        }
    }
}
