package app.paiement

import androidx.compose.runtime.MutableState
import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import com.brivaro.app.data.pay.DemandePaiement
import com.brivaro.app.data.pay.PayRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Pays [demande] with the PIN typed ([pin]), as the glue `app.conversation.state.ActionInvoker`
 * kind 9 launches it: [enCours] while the server answers, then the sale paid in [resultat], or
 * why it was not in [erreur].
 */
@Suppress("UNCHECKED_CAST")
class PaymentCoroutine(
    private val repository: PayRepository,
    private val demande: DemandePaiement,
    private val pin: MutableState<Any?>,
    private val enCours: MutableState<Any?>,
    private val resultat: MutableState<Any?>,
    private val erreur: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        enCours.value = true
        erreur.value = null
        when (val r = repository.payer(demande.code, pin.value as String)) {
            is SuccessResult -> resultat.value = r.data
            is ErrorResult -> erreur.value = r.message
            NetworkError -> erreur.value = "Connexion impossible. Rien n'a été payé."
        }
        enCours.value = false
    }
}
