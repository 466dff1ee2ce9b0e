package app.transport.interurbain

import com.brivaro.app.domain.transport.ReservationInterurbaine
import com.brivaro.app.domain.transport.TrajetInterurbain

/**
 * A seat reservation under way (also named ReservationEnCours). envoi is true while the request runs; once confirmee is set, reserve ignores further calls.
 */
data class ReservationInProgress(
    val trajet: TrajetInterurbain,
    val places: Int,
    val moyen: PaymentMethod,
    val solde: Long?,
    val cleIdempotence: String,
    val envoi: Boolean,
    val erreur: String?,
    val palierKyc: Boolean,
    val confirmee: ReservationInterurbaine?,
) {
    val envoiEnCours: Boolean get() = envoi
    val reservation: ReservationInterurbaine? get() = confirmee
    val especes: Boolean get() = moyen == PaymentMethod.ESPECES
    val paymentMethod: PaymentMethod get() = moyen
    val optionChoisie: PaymentMethod get() = moyen
}
