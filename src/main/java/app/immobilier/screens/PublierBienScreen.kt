/*
 * Hosts the multi-step publication flow for a property listing. It obtains PublierBienViewModel
 * through Koin, asks it once to load with annonceId and mode, and passes the same collected state
 * and model to the top bar, the step content and the bottom bar. The screen leaves the navigation
 * stack once the state reports a published item. While a previous step exists, system back moves
 * to it.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import platform.SystemBackHandler
import app.navigation2.ScreenEffects
import app.theme.AppColors
import app.ui.components.Scaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.feature.immobilier.PublierBienViewModel

class ImmobilierPublierScreen(
    val annonceId: String? = null,
    val mode: String? = null,
) : Screen {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val model = koinScreenModel<PublierBienViewModel>()
        val state by model.state.collectAsState()

        // Because the effect is keyed on Unit, loading runs once when the content enters
        // composition, not on each recomposition caused by state changes.
        LaunchedEffect(Unit) {
            model.charger(annonceId, mode)
        }

        // Quitte l'écran une fois le bien publié.
        LaunchedEffect(state.bienPublie) {
            if (state.bienPublie != null) navigator.pop()
        }

        ScreenEffects.Apply()

        // Intercepter le bouton retour système : retourner à l'étape précédente
        // au lieu de quitter directement le parcours de publication.
        SystemBackHandler(!state.etape.premiere) {
            model.retourEtapePrecedente()
        }

        Scaffold(
            containerColor = AppColors.current().background,
            topBar = {
                PublierBienTopBar(
                    state = state,
                    model = model,
                    onQuitter = { navigator.pop() },
                )
            },
            bottomBar = {
                PublierBienBottomBar(
                    state = state,
                    model = model,
                )
            },
            content = { paddingValues ->
                PublierBienContent(
                    model = model,
                    state = state,
                    modifier = Modifier.padding(paddingValues),
                )
            },
        )
    }
}
