/*
 * State of the trip publication form: route calculation, input errors, sending status, the
 * identity-level requirement and the published trip once sent.
 */
package app.transport.interurbain

import com.brivaro.app.domain.transport.ItineraireInterurbain
import com.brivaro.app.domain.transport.TrajetInterurbain

data class PublicationTrajetState(
    val formulaire: FormulaireTrajet,
    val vehiculeConnu: Boolean,
    val itineraire: ItineraireInterurbain?,
    val calculItineraire: Boolean,
    val erreursSaisie: List<ErreurSaisieTrajet>,
    val envoi: Boolean,
    val erreur: String?,
    val palierKyc: Boolean,
    val publie: TrajetInterurbain?,
) {
    /**
     * prochainsJours recomputes this list on every read; it is not stored.
     */
    val jours: ArrayList<kotlinx.datetime.LocalDate> get() = prochainsJours()
    val placesMax: Int get() = 8
    /**
     * These getters give the same data under other names; erreurs keeps only the message of each
     * input error.
     */
    val erreurs: List<String> get() = erreursSaisie.map { it.message }
    val identiteRequise: Boolean get() = palierKyc
    val publication: Boolean get() = envoi
}
