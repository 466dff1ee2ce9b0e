/*
 * Lists the ways a telsatia can redistribute funds; @SerialName makes JSON carry snake_case
 * strings such as tour_a_tour, not constant names.
 */
package com.brivaro.app.domain.telsatia

import kotlinx.serialization.Serializable

@Serializable
enum class ModeRedistribution {
    @kotlinx.serialization.SerialName("tour_a_tour")    TOUR_A_TOUR,
    @kotlinx.serialization.SerialName("tirage_au_sort") TIRAGE_AU_SORT,
    @kotlinx.serialization.SerialName("vote")           VOTE,
    @kotlinx.serialization.SerialName("besoin_valide")  BESOIN_VALIDE,
}
