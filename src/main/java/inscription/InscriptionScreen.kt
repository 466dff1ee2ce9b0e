/*
 * Shows the sign-up flow as a Voyager screen whose content follows the state flow exposed by a
 * Koin-provided screen model. A header sits above a weighted box that animates between steps once
 * the rules are loaded, and before that shows either a retry error or a divider while loading. One
 * remembered action object serves both the system back gesture and the header. The per-step
 * content gets the live State object rather than a snapshot, so it reads the latest value itself.
 */
package inscription

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import common.ActionReference
import app.intro.DividerLine
import intro.screenBackground
import app.navigation2.LocalAppConfig
import otp.currentOtpReader
import platform.SystemBackHandler
import app.theme.appColors
import util.IndexedAction

/**
 * Écran d'inscription : rend l'étape courante (`AnimatedContent`) et délègue les actions
 * au modèle [InscriptionModele].
 */
class InscriptionScreen : Screen {
    companion object {
        /** The step header, under the name the compiled restart lambdas call. */
        @JvmStatic @Composable
        fun inscriptionStep(step: InscriptionStep, otpEnabled: Boolean, normalFlow: Boolean, actions: () -> Unit) =
            InscriptionStepHeader(step, otpEnabled, normalFlow, actions)
    }

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val model = koinScreenModel<InscriptionModele>()
        val etatState = model.etat.collectAsState()
        val uiState by etatState
        // Only reflects whether currentOtpReader returns a reader; the header instead uses the
        // rules' otpObligatoire flag, with null rules counting as false.
        val otpEnabled = currentOtpReader() != null
        val config = LocalAppConfig.current

        // Keyed on model and navigator, so the same ActionReference survives recompositions and is
        // rebuilt only when either changes. Back is intercepted on every step except NUMERO, and
        // on NUMERO too while enCours is set.
        val actions = remember(model, navigator) {
            ActionReference(24, model, navigator)
        }

        // Geste retour système.
        SystemBackHandler(
            enabled = uiState.etape != InscriptionStep.NUMERO || uiState.enCours,
            onBack = { actions() },
        )

        // screenBackground comes before the inset paddings, so it receives the full size while the
        // paddings only shrink the children.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .screenBackground(appColors().background, remember { IndexedAction(24) })
                .safeDrawingPadding()
                .imePadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The header is hidden on BIENVENUE, and normalFlow turns false while a request is in
            // progress.
            if (uiState.etape != InscriptionStep.BIENVENUE) {
                InscriptionStepHeader(
                    step = uiState.etape,
                    otpEnabled = uiState.regles?.otpObligatoire ?: false,
                    normalFlow = !uiState.enCours,
                    actions = actions,
                )
            }
            // weight(1f) gives the step area all the height left after the header, so the header
            // keeps its own size.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart,
            ) {
                // Loaded rules take precedence: erreur is ignored once regles is non-null, and the
                // divider shows only when neither is set.
                if (uiState.regles != null) {
                    // New steps cross-fade in from one eighth of the width to the right and old
                    // ones leave by one eighth to the left; in a 400px-wide box the entering step
                    // starts 50px right.
                    AnimatedContent(
                        targetState = uiState.etape,
                        label = "etape-inscription",
                        transitionSpec = {
                            (fadeIn() + slideInHorizontally { it / 8 }) togetherWith
                                (fadeOut() + slideOutHorizontally { -it / 8 })
                        },
                    ) { etape ->
                        StepContentLambda(model, navigator, otpEnabled, config, etatState)(this, etape)
                    }
                } else if (uiState.erreur != null) {
                    // retry calls chargerRegles on the same model.
                    InscriptionReglesError(message = uiState.erreur!!, retry = model::chargerRegles)
                } else {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        DividerLine()
                    }
                }
            }
        }
    }
}
