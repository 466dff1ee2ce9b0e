package app.ui.screens

import android.app.Activity
import app.ui.composables.ConnectionState
import app.ui.composables.EidState
import com.brivaro.id.ActiviteConnexion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends the number I picked for the login [demande] ([ApproveConnectionLambda]): approved, the page
 * closes; a wrong number or a refusal goes back to the first state with its message.
 */
class DialogContentLambda(
    private val connexion: ActiviteConnexion,
    private val demande: EidState,
    private val nombre: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) { ApproveConnectionLambda(connexion, demande, nombre)() }
            .onSuccess { approuvee ->
                if (approuvee) connexion.run { setResult(Activity.RESULT_OK); finish() }
                else connexion.showState(ConnectionState(error = "Ce n’est pas le nombre affiché par le service."))
            }
            .onFailure { connexion.showState(ConnectionState(error = LaunchedEffectBlock.messageFor(connexion, it, null))) }
    }
}
