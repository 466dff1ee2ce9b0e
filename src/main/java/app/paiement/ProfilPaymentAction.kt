package app.paiement

import androidx.compose.runtime.MutableState
import app.math.messageOf
import app.network.SuccessResult
import com.brivaro.app.data.pay.PayRepository
import com.brivaro.app.domain.pay.ComptoirOuvert
import com.brivaro.app.domain.pay.IssuePresentation

/**
 * One step of a code payment, the body the glue `app.actions2.ScreenActions` 6 launches (its seven states, in slot
 * order: the [code] typed, the [montant] typed, the [pin], [enCours], the [comptoir] read, the [payee] receipt and
 * the [erreur]), the steps of `app.profil.action.PayViewModel`: with no code read yet, the code is read (a counter's
 * code then asks the amount); a counter with an amount opens the sale; a sale is paid with the PIN.
 */
@Suppress("UNCHECKED_CAST")
suspend fun ProfilPaymentAction(
    repository: PayRepository,
    code: MutableState<Any?>,
    montant: MutableState<Any?>,
    pin: MutableState<Any?>,
    enCours: MutableState<Any?>,
    comptoir: MutableState<Any?>,
    payee: MutableState<Any?>,
    erreur: MutableState<Any?>,
) {
    val lu = comptoir.value as ComptoirOuvert?
    erreur.value = null
    enCours.value = true
    when {
        lu == null -> {
            val r = repository.verifierCode((code.value as String).trim())
            if (r is SuccessResult && r.data.statut == "payee") erreur.value = "Ce code a déjà été payé."
            else if (r is SuccessResult) comptoir.value = r.data else erreur.value = messageOf(r)
        }
        lu.type == "comptoir" -> {
            val somme = (montant.value as String).trim().toLongOrNull()
            if (somme == null || somme <= 0) erreur.value = "Montant invalide : un nombre entier, sans virgule."
            else repository.resolveComptoir(lu.code, somme)
                .onSuccess { comptoir.value = it }
                .onFailure { erreur.value = "Ce numéro ne correspond à aucun comptoir partenaire." }
        }
        else -> {
            val r = repository.payer(lu.code, pin.value as String)
            if (r is SuccessResult) {
                comptoir.value = r.data
                payee.value = IssuePresentation.Payee(r.data.montant, r.data.devise, r.data.enseigne)
            } else erreur.value = messageOf(r)
        }
    }
    enCours.value = false
}
