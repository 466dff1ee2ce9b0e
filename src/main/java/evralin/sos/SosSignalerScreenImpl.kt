/*
 * Voyager screen for the SOS and reporting flow. It takes SosService from Koin, loads data once on
 * entry and cross-fades between views chosen by the service state. On error it offers a retry or
 * closes the screen; on success it closes the screen when done. The list, form and submitting
 * states all go to SwapDetailRoute, along with the draft report fields held here and callbacks
 * that overwrite them.
 */
package evralin.sos

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import app.presentation.SosService
import app.presentation.SosSignalerState
import app.ui.components.Scaffold
import app.theme.AppColors
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.currentOrThrow
import cafe.adriel.voyager.navigator.LocalNavigator
import org.koin.compose.koinInject

data object SosSignalerScreenImpl : Screen {
    @Composable
    override fun Content() {
        val navigator          = LocalNavigator.currentOrThrow
        val viewModel: SosService = koinInject()
        // Each new state value recomposes the screen and becomes the AnimatedContent target.
        val uiState           by viewModel.state.collectAsState()

        // The draft fields start as "utilisateur", "abus" and empty. They are remembered above
        // AnimatedContent so they survive switches between the list, form and submitting branches.
        var targetName  by remember { mutableStateOf("utilisateur") }
        var reason      by remember { mutableStateOf("abus")        }
        var description by remember { mutableStateOf("")             }
        var showForm    by remember { mutableStateOf(false)          }
        // Keyed on Unit, so loading runs when the screen enters composition, not on every
        // recomposition; the error view's retry calls the same load.
        LaunchedEffect(Unit) { viewModel.chargerDonnees() }

        Scaffold(
            containerColor = AppColors.background,
            topBar         = { InscriptionAppBar(onBack = { navigator.pop() }) },
        ) {
            // Fades 200 ms in and out whenever uiState changes to an unequal value. Both
            // onSignaler and onAlerte overwrite all three draft fields, one from a single object
            // and the other from three arguments.
            AnimatedContent(
                targetState = uiState,
                transitionSpec = {
                    fadeIn(animationSpec = tween(200)) togetherWith
                            fadeOut(animationSpec = tween(200))
                },
                label = "sos_state",
                modifier = Modifier.padding(it),
            ) { state ->
                when (state) {
                    is SosSignalerState.Loading    -> SosLoadingView()
                    is SosSignalerState.Error      -> SosErrorView(
                        message   = state.title,
                        onRetry   = { viewModel.chargerDonnees() },
                        onDismiss = { navigator.pop() },
                    )
                    is SosSignalerState.Success    -> SosSuccessView(onDone = { navigator.pop() })

                    is SosSignalerState.ListReady,
                    is SosSignalerState.FormReady,
                    is SosSignalerState.Submitting -> SwapDetailRoute(
                        state             = state,
                        viewModel         = viewModel,
                        showForm          = showForm,
                        onShowFormChange  = { showForm = it },
                        targetName        = targetName,
                        reason            = reason,
                        description       = description,
                        onSignaler       = { targetName = it.targetName; reason = it.reason; description = it.description },
                        onAlerte = { nameInput, newReason, desc ->
                            targetName = nameInput; reason = newReason; description = desc
                        },
                    )
                }
            }
        }
    }
}
