package com.brivaro.app.domain.common

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** Currencies the app shows amounts in; each constant's name is its ISO code, as the API's `devise` holds it. */
@Serializable
enum class Currency {
    GNF,
    XOF,
    EUR,
    USD;

    companion object {
        /** The serializer, in the form the merged value factory asks for it. */
        fun createSerializer(): KSerializer<Currency> = serializer()
    }
}
