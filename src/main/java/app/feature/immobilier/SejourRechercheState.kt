package app.feature.immobilier

import kotlinx.datetime.LocalDate

/** The short-stay search's values that a stay's page opens with: the dates and the travellers. */
data class SejourRechercheState(
    val arrivee: LocalDate? = null,
    val depart: LocalDate? = null,
    val voyageurs: Int = 1,
)
