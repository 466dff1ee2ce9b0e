package app.ui.screens

import com.brivaro.id.ActivitePresenter
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * Enrols this device's public key [code] for presenting my cards (`POST /moi/cartes/enrolement`):
 * the server mints my cards for it; the result is the number of cards minted, or the failure.
 */
class AideScreenComposables(
    private val presenter: ActivitePresenter,
    private val code: String,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Result<Int> {
    override suspend fun invoke(scope: CoroutineScope): Result<Int> = runCatching {
        presenter.client.request("POST", "/moi/cartes/enrolement", JSONObject().put("cle_publique", code)).getInt("cartes")
    }
}
