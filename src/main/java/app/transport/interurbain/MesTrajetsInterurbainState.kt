/*
 * An immutable snapshot of the trips screen: the loaded trips, a loading flag and an error text.
 */
package app.transport.interurbain

import com.brivaro.app.domain.transport.TrajetInterurbain

data class MesTrajetsInterurbainState(
    val trajets: List<TrajetInterurbain>,
    val chargement: Boolean,
    val erreur: String?,
)
