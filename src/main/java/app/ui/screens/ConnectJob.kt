package app.ui.screens

import app.ui.composables.ConnectionState
import app.ui.composables.EidState
import com.brivaro.id.ActiviteConnexion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Looks up the login that another service asked for and that waits for my approval
 * (`GET /moi/api/connexion/demande`): found, the page shows it ([EidState]) for its number to be
 * picked; none or a failure goes back to [state] with its message.
 */
class ConnectJob(
    private val connexion: ActiviteConnexion,
    private val state: ConnectionState,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { withContext(Dispatchers.IO) { connexion.client.get("/moi/api/connexion/demande").optJSONObject("demande") } }
            .onSuccess { demande ->
                connexion.showState(
                    if (demande != null) EidState(demande.getString("id"))
                    else state.copy(error = "Aucune demande de connexion en attente.", isLoading = false),
                )
            }
            .onFailure { connexion.showState(state.copy(error = LaunchedEffectBlock.messageFor(connexion, it, null), isLoading = false)) }
    }
}
