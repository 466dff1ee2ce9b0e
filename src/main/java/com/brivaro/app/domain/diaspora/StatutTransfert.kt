/*
 * Lists the states a transfer can be in; kotlinx serialization encodes and decodes each one as its
 * lowercase SerialName string, not the constant's name.
 */
package com.brivaro.app.domain.diaspora

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Statut d'un transfert
 */
@Serializable
enum class StatutTransfert {
    /**
     * Changing any SerialName string means data that still carries the old value no longer
     * decodes.
     */
    @SerialName("initie")
    INITIE,
    
    @SerialName("en_traitement")
    EN_TRAITEMENT,
    
    @SerialName("en_transit")
    EN_TRANSIT,
    
    @SerialName("disponible")
    DISPONIBLE,
    
    @SerialName("retire")
    RETIRE,
    
    @SerialName("echoue")
    ECHOUE,
    
    @SerialName("annule")
    ANNULE,
    
    @SerialName("rembourse")
    REMBOURSE,
}
