/*
 * Routes one callback argument to a state change or action on a bound receiver, with the numeric
 * id choosing the branch. Ids 0–4 change a ReservationScreenModel's uiState through
 * MutableStateFlow.update, which recomputes the change if another writer updated the state first.
 * Id 5 acts on a CarteViewModel and id 25 launches an Intent from a PaymentAuthWebViewActivity.
 * Each branch casts the argument and receiver itself, so a mismatched type fails the cast, and any
 * other id throws.
 */
package app.transport.interurbain

import android.content.Intent
import app.cart.CarteViewModel
import com.brivaro.app.data.cartemodule.ObjetCarteModule
import com.stripe.android.view.PaymentAuthWebViewActivity
import kotlinx.coroutines.flow.update
import kotlinx.datetime.LocalDate

/**
 * Function reference shared by several screens; [id] selects the callback that [invoke] runs
 * on the bound receiver.
 */
class PaymentCallbackDispatcher(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val id: Int,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), (Any?) -> Any? {

    override fun invoke(argument: Any?): Any? {
        when (id) {
            0 -> {
                // A null argument fails this cast.
                val motif = argument as String
                val model = receiver as ReservationScreenModel
                model.uiState.update { it.copy(motif = motif) }
            }
            1 -> {
                // The nullable cast lets null clear the start date.
                val date = argument as LocalDate?
                (receiver as ReservationScreenModel).uiState.update { it.copy(dateDebut = date) }
            }
            2 -> {
                // Clamped to 1..8, so 0 stores 1 and 12 stores 8.
                val nombre = (argument as Number).toInt()
                (receiver as ReservationScreenModel).uiState.update { it.copy(nbJours = nombre.coerceIn(1, 8)) }
            }
            3 -> {
                val modeRetrait = argument as PaymentMethod
                val model = receiver as ReservationScreenModel
                model.uiState.update { state ->
                    // Only an editable request (not being sent, not confirmed) is changed
                    val demande = state.reservation?.takeUnless { it.envoi || it.confirmee != null }
                    // A request being sent or already confirmed keeps its method, and the state is
                    // returned as it was.
                    if (demande != null) {
                        state.copy(reservation = demande.copy(moyen = modeRetrait, erreur = null))
                    } else {
                        state
                    }
                }
            }
            4 -> {
                val nombre = (argument as Number).toInt()
                (receiver as ReservationScreenModel).uiState.update { state ->
                    val demande = state.reservation?.takeUnless { it.envoi || it.confirmee != null }
                    if (demande != null) {
                        // maxOf keeps the upper bound at least 1, because coerceIn throws when max
                        // is below min. With 3 seats free, a request for 5 stores 3; with 0 free,
                        // it stores 1.
                        state.copy(
                            reservation = demande.copy(
                                places = nombre.coerceIn(1, maxOf(1, demande.trajet.placesDisponibles)),
                                erreur = null
                            )
                        )
                    } else {
                        state
                    }
                }
            }
            5 -> {
                val jeton = argument as String
                val model = receiver as CarteViewModel
                // Looks through every layer's objects for the first announcement whose token
                // matches.
                val module: ObjetCarteModule? = model.objetsParCouche().values.asSequence()
                    .flatMap { it }
                    .firstOrNull { it.annonce?.jeton == jeton }
                val annonceur = module?.annonce?.annonceur
                // When no match is found, nothing changes.
                if (annonceur != null) {
                    val annonceursEnLigne = model._annonceursEnLigne
                    annonceursEnLigne.value = annonceursEnLigne.value - annonceur
                    // After the advertiser is removed, the map parameters are cleared.
                    model.setParametresCarte(null)
                }
            }
            25 -> {
                val intent = argument as Intent
                (receiver as PaymentAuthWebViewActivity).startActivity(intent)
            }
            else -> throw IllegalArgumentException("PaymentCallbackDispatcher id $id")
        }
        // Every branch that completes returns Unit.
        return Unit
    }
}
