package app.ui.screens

import app.ui.composables.ConnectionState
import app.ui.composables.EidState
import com.brivaro.id.ActiviteConnexion
import kotlinx.coroutines.CoroutineScope
import screens.CodeStep
import kotlin.coroutines.cancellation.CancellationException

/**
 * Sends the number I typed ([CodeStep]) for the login [demande] ([ApproveConnectionLambda]). A text
 * that is no number stays on its step with its error; a wrong number or a failure goes back to the
 * first state with its message. Either way the submission stops there (its caller shows no success).
 */
class CarteObjetsState(private val connexion: ActiviteConnexion, private val demande: EidState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val step = connexion.currentStep() as? CodeStep ?: CodeStep()
        val nombre = step.code.trim().toIntOrNull()
            ?: stop { connexion.showStep(step.copy(error = "Saisissez le nombre affiché par le service.")) }
        ApproveConnectionLambda(connexion, demande, nombre)()
            .onSuccess { if (!it) stop { connexion.showState(ConnectionState(error = "Ce n’est pas le nombre affiché par le service.")) } }
            .onFailure { e -> stop { connexion.showState(ConnectionState(error = LaunchedEffectBlock.messageFor(connexion, e, null))) } }
    }

    private inline fun stop(show: () -> Unit): Nothing {
        show()
        throw CancellationException("connexion non approuvée")
    }
}
