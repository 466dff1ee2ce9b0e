package wallet

import android.view.View
import app.ui.screens.CredentialStore
import app.ui.screens.LaunchedEffectBlock
import com.brivaro.id.ActivitePresenter
import com.brivaro.id.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * My answer to the verifier's request [demande]: my card [cle] loaded (`GET /moi/cartes/{id}`),
 * the fields asked for signed with this device's key ([CredentialStore.presentation]) and shown
 * as a QR code for the verifier's camera. A card not minted for this device's key is refused.
 */
class CleLoadBlock(
    private val presenter: ActivitePresenter,
    private val demande: ParsedDocument,
    private val cle: CleKey,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val reponse = runCatching {
            withContext(Dispatchers.IO) {
                val cles = CredentialStore.forContext(presenter)
                val carte = presenter.client.get("/moi/cartes/" + cle.carteId)
                val frappee = carte.optJSONArray("cles")?.let { a -> (0 until a.length()).any { a.getString(it) == cles.publicKeyBase64 } } == true
                check(frappee && cle.clePublique == cles.publicKeyBase64) { presenter.getString(R.string.presenteur_non_enrole) }
                cles.presentation(demande, cle.carteId, carte.getJSONObject("champs"))
            }
        }
        presenter.attente.visibility = View.GONE
        reponse.onSuccess { code ->
            presenter.contenu.removeAllViews()
            presenter.ajouterTitre(presenter.getString(R.string.presenteur_titre))
            presenter.ajouterTexte(presenter.getString(R.string.presenteur_reponse))
            presenter.afficherCode(code)
        }.onFailure { presenter.showError(LaunchedEffectBlock.messageFor(presenter, it, null)) }
    }
}
