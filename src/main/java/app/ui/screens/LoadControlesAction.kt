package app.ui.screens

import com.brivaro.id.ActiviteControle
import kotlinx.coroutines.CoroutineScope

/**
 * Charge la liste des contrôles de l'usager via `/moi/controles` ;
 * toute erreur est rendue sous forme de [Result] en échec.
 */
class LoadControlesAction(
    private val controleActivity: ActiviteControle,
) {
    /**
     * runCatching catches every Throwable, including CancellationException, so a cancelled call
     * also comes back as a failed Result.
     */
    suspend fun invoke(scope: CoroutineScope) = runCatching {
        controleActivity.client.get("/moi/controles")
    }
}
