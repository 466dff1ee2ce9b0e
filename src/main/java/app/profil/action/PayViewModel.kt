package app.profil.action

import app.network.ApiResult
import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.pay.PayRepository
import com.brivaro.app.domain.pay.ComptoirOuvert
import com.brivaro.app.domain.pay.IssuePresentation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The steps of a code payment; [PayerCodeScreen] shows each under its lowercase name. */
enum class EtapePaiement { CHARGEMENT, MONTANT, CONFIRMATION, PAYE, ERREUR }

data class PayState(
    val payement: EtapePaiement = EtapePaiement.CHARGEMENT,
    /** The code read: a counter (amount to type) or the sale to pay. */
    val comptoir: ComptoirOuvert? = null,
    val payee: IssuePresentation.Payee? = null,
    val enCours: Boolean = false,
    val erreur: String? = null,
)

/** Pay a code: read it (a counter's code asks the amount, see [PayerComptoirContent]), pay a sale with the PIN. */
class PayViewModel(val repository: PayRepository) : ScreenModel {
    private val _state = MutableStateFlow(PayState())
    val state: StateFlow<PayState> = _state.asStateFlow()

    fun verifierCode(code: String) = appel({ repository.verifierCode(code) }) { s, c ->
        when {
            c.type == "comptoir" -> s.copy(payement = EtapePaiement.MONTANT, comptoir = c)
            c.statut == "payee" -> s.copy(payement = EtapePaiement.ERREUR, comptoir = c, erreur = "Ce code a déjà été payé.")
            else -> s.copy(payement = EtapePaiement.CONFIRMATION, comptoir = c)
        }
    }

    fun payer(pin: String) {
        val code = _state.value.comptoir?.code ?: return
        appel({ repository.payer(code, pin) }) { s, c ->
            s.copy(payement = EtapePaiement.PAYE, comptoir = c, payee = IssuePresentation.Payee(c.montant, c.devise, c.enseigne))
        }
    }

    private fun appel(call: suspend () -> ApiResult<ComptoirOuvert>, done: (PayState, ComptoirOuvert) -> PayState) {
        _state.update { it.copy(enCours = true, erreur = null) }
        screenModelScope.launch {
            when (val r = call()) {
                is SuccessResult -> _state.update { done(it, r.data).copy(enCours = false) }
                is ErrorResult -> _state.update {
                    // A code that can't be read ends the payment; a refused step (PIN, amount) stays on its step.
                    it.copy(enCours = false, erreur = r.message, payement = if (it.payement == EtapePaiement.CHARGEMENT) EtapePaiement.ERREUR else it.payement)
                }
                NetworkError -> _state.update {
                    it.copy(enCours = false, erreur = "Connexion impossible. Rien n'a été payé.", payement = if (it.payement == EtapePaiement.CHARGEMENT) EtapePaiement.ERREUR else it.payement)
                }
            }
        }
    }
}
