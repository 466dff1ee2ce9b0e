/*
 * Holds the airtime UI state as an immutable value that effects replace through copy, for example
 * setting envoiEnCours and clearing erreur together.
 */
package app.airtime

import com.brivaro.app.domain.wallet.CommandeAirtime
import com.brivaro.app.domain.wallet.OperateurAirtime

data class AirtimeState(
    val operateurs: List<OperateurAirtime>,
    val historique: List<CommandeAirtime>,
    val etape: AirtimeStep,
    val envoiEnCours: Boolean,
    val demandePin: Boolean,
    val erreur: String?,
    val commande: CommandeAirtime?,
)

/** The airtime purchase steps. */
typealias AirtimeStep = PaymentStatus
