/*
 * Picks the composable for one sign-up step by the step's enum ordinal and passes it the latest
 * state value plus the model. The first and last branches also get navigator actions remembered
 * per navigator, and the last gets the app name from the configuration. The branch order must
 * match InscriptionStep's declaration order; an ordinal past 5 throws
 * NoWhenBranchMatchedException.
 */
package inscription

import app.actions2.NavigatorAction
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import cafe.adriel.voyager.navigator.Navigator
import app.navigation2.AppConfig

// Contenu de l'étape courante, rendu par l'AnimatedContent de l'écran d'inscription.
class StepContentLambda(
    private val model: InscriptionModele,
    private val navigator: Navigator,
    private val otpEnabled: Boolean,
    private val config: AppConfig,
    private val uiState: State<InscriptionState>,
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        etape: InscriptionStep,
    ) {
        // Branching on ordinal means reordering the InscriptionStep constants changes which screen
        // each step shows; for example, ordinal 2 always renders InscriptionOtpStep.
        when (etape.ordinal) {
            0 -> {
                val onNavigate = remember(navigator) { NavigatorAction(navigator, 12) }
                InscriptionBienvenueStep(
                    uiState.value,
                    model,
                    onNavigate,
                )
            }

            1 -> {
                InscriptionNumeroStep(uiState.value, model)
            }

            2 -> {
                InscriptionOtpStep(uiState.value, model)
            }

            // Only this step receives otpEnabled, the reader-availability flag computed by the
            // screen.
            3 -> {
                InscriptionMotDePasseStep(uiState.value, model, otpEnabled)
            }

            4 -> {
                InscriptionReglesStep(uiState.value, model)
            }

            5 -> {
                // uiState.value is read during composition, so any state change recomposes this
                // step with the new value.
                val etat = uiState.value
                val appName = config.appName
                val onPrimaryAction = remember(navigator) { NavigatorAction(navigator, 13) }
                val onSecondaryAction = remember(navigator) { NavigatorAction(navigator, 14) }
                InscriptionCovidStep(
                    etat,
                    appName,
                    onPrimaryAction,
                    onSecondaryAction,
                )
            }

            else -> {
                throw NoWhenBranchMatchedException()
            }
        }
    }
}
