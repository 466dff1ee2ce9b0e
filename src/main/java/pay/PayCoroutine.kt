package pay

import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import app.profil.action.PayViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Pays the code read ([code]) with the PIN typed ([pin]): the outcome's text goes to [onSuccess],
 * a refusal's or a lost connection's to [onError].
 */
class PayCoroutine(
    private val service: PayViewModel,
    private val code: String,
    private val pin: String,
    private val onSuccess: (Any?) -> Unit,
    private val onError: (Any?) -> Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (val r = service.repository.payer(code, pin)) {
            is SuccessResult -> onSuccess("Paiement de ${r.data.montant} ${r.data.devise} effectué.")
            is ErrorResult -> onError(r.message)
            NetworkError -> onError("Connexion impossible. Rien n'a été payé.")
        }
    }
}
