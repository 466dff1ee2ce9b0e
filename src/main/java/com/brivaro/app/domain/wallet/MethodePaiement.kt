/*
 * Names the accepted payment methods as a serializable enum, each encoded by its lowercase wire
 * string.
 */
package com.brivaro.app.domain.wallet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Encoding and decoding use the SerialName strings, not the constant names, so changing a string
 * breaks reading of stored data.
 */
@Serializable
enum class MethodePaiement {
    @SerialName("wallet")            WALLET,
    @SerialName("orange_money")      ORANGE_MONEY,
    @SerialName("mtn_money")         MTN_MONEY,
    @SerialName("cellcom")           CELLCOM,
    @SerialName("carte_visa")        CARTE_VISA,
    @SerialName("virement")          VIREMENT,
    @SerialName("especes")           ESPECES,
    @SerialName("qr")                QR,
    @SerialName("nfc")               NFC
}
