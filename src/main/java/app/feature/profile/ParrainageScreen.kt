/*
 * Shows the referral screen: a scaffold whose body receives the screen model, theme colors,
 * collected UI state and the dialog flag, plus an invite-code dialog drawn while that flag is
 * true. Two remembered states tie the parts together. showAlert is passed to the body and to both
 * dialog buttons. icCopy holds the typed code: the text field edits it, and the confirm button
 * receives it along with the screen model.
 */
package app.feature.profile

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.theme.AppColors
import app.ui.components.ScreenContentLambda as ComponentLambdas
import app.ui.components.Scaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import app.presentation.ParrainageService
import feature.missions.screens.DialogStateAction as ButtonClickHandler
import feature.missions.screens.ScreenButtonsContent

class ParrainageScreen : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val background = AppColors.colors().background
        val surface = AppColors.colors().surface
        val primary = AppColors.colors().primary
        val secondary = AppColors.colors().secondary
        val error = AppColors.colors().error
        val textPrimary = AppColors.colors().textPrimary
        val textSecondary = AppColors.colors().textSecondary
        val screenModel = koinScreenModel<ParrainageService>()
        // collectAsState turns the model's state flow into Compose state, so the body and the
        // dialog recompose on each new value.
        val uiState = screenModel.state.collectAsState()
        val showAlert = remember { mutableStateOf(false) }
        // Starts as an empty string because InviteCodeContent casts this value to String; it is
        // typed Any? to match that class's constructor.
        val icCopy = remember { mutableStateOf<Any?>("") }
        Scaffold(
            topBar = { ScreenContentLambda(navigator, 7)(currentComposer, 0) },
            containerColor = background,
            content = { CartePositionController(screenModel, background, primary, error, secondary, textSecondary, textPrimary, surface, uiState, showAlert)() }
        )
        // The dialog is composed only while showAlert is true; the dismiss request handler and the
        // dismiss button both receive that same state.
        if (showAlert.value) {
            val dialogContainerColor = AppColors.colors().surface
            val dialogTitleColor = AppColors.colors().textPrimary
            AlertDialog(
                onDismissRequest = remember { ButtonClickHandler(21, showAlert) },
                confirmButton = { ComponentLambdas(screenModel, primary.value.toLong(), icCopy, uiState, 2)(currentComposer, 0) },
                dismissButton = { ScreenButtonsContent(7, showAlert)() },
                title = { ScreenComposableLambdas.sectionLambda(currentComposer, 0) },
                text = { InviteCodeContent(uiState, error, icCopy)() },
                containerColor = dialogContainerColor,
                titleContentColor = dialogTitleColor
            )
        }
    }
}
