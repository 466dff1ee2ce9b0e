package wallet

import androidx.lifecycle.lifecycleScope
import app.ui.callbacks.DispatchCallback
import app.ui.screens.CredentialStore
import app.ui.screens.LaunchedEffectBlock
import com.brivaro.id.ActivitePresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * « Présenter » on the verifier's request [demande]: when my card (`GET /moi/cartes/{id}`) is minted
 * for this device's key, it answers the request (glue `DispatchCallback` 23); else this device is
 * enrolled for my cards first (`DispatchCallback` 24, which runs this again once enrolled).
 */
class PresenterAction(
    private val presenter: ActivitePresenter,
    private val demande: ParsedDocument,
    @Suppress("unused") private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        presenter.lifecycleScope.launch {
            val cle = CredentialStore.forContext(presenter).publicKeyBase64
            runCatching { withContext(Dispatchers.IO) { presenter.client.get("/moi/cartes/" + presenter.carteId) } }
                .onSuccess { carte ->
                    val frappee = carte.optJSONArray("cles")?.let { a -> (0 until a.length()).any { a.getString(it) == cle } } == true
                    if (frappee) DispatchCallback(23, presenter, demande)(CleKey(presenter.carteId, cle))
                    else DispatchCallback(24, presenter, this@PresenterAction)(cle)
                }
                .onFailure { presenter.showError(LaunchedEffectBlock.messageFor(presenter, it, null)) }
        }
    }
}
