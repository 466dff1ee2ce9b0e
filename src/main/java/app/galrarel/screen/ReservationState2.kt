package app.galrarel.screen

import com.brivaro.app.data.dortalin.EcheanceParcelle
import com.brivaro.app.data.dortalin.ReservationParcelle

/** My parcel reservations by id, the one opened, and the instalment being paid or the reservation being cancelled. */
data class ReservationState2(
    val reservations: Map<String, ReservationParcelle> = emptyMap(),
    val loading: Boolean = true,
    val error: String? = null,
    val selectedId: String? = null,
    val payment: PaiementEcheance? = null,
    val paymentLoading: Boolean = false,
    val paymentError: String? = null,
    val cancelTarget: ReservationParcelle? = null,
    val cancelling: Boolean = false,
    val cancelError: String? = null,
    val message: String? = null,
)

/** The instalment [echeance] of [reservation] being paid. */
data class PaiementEcheance(val reservation: ReservationParcelle, val echeance: EcheanceParcelle)
