/*
 * Lists the eight swap states, each serialized under a name identical to its constant, so renaming
 * a constant leaves the serialized form unchanged.
 */
package com.brivaro.app.domain.swap

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/** Statut du swap. */
@Serializable
enum class StatutSwap {
    @SerialName("OFFERT") OFFERT,
    @SerialName("APPARIE") APPARIE,
    @SerialName("REMIS") REMIS,
    @SerialName("REGLE") REGLE,
    @SerialName("LITIGE") LITIGE,
    @SerialName("REMBOURSE") REMBOURSE,
    @SerialName("EXPIRE") EXPIRE,
    @SerialName("ANNULE") ANNULE,
}
