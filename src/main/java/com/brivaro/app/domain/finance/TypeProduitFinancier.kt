/*
 * Lists the financing product types; each serializes under a name identical to its constant.
 */
package com.brivaro.app.domain.finance

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Type de produit de financement islamique.
 */
@Serializable
enum class TypeProduitFinancier {
    /**
     * Serialized names stay fixed if a constant is renamed.
     */
    @SerialName("MURABAHA") MURABAHA,
    @SerialName("IJARA") IJARA,
    @SerialName("MUSHARAKA") MUSHARAKA,
    @SerialName("QARD_HASAN") QARD_HASAN,
    @SerialName("WAKALA") WAKALA,
    @SerialName("SUKUK") SUKUK,
}
