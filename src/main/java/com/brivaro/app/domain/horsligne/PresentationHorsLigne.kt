package com.brivaro.app.domain.horsligne

import kotlinx.serialization.Serializable

/** What the payer shows the merchant once a payment is signed: the reserve's [certificat] and the signed [paiement]. */
@Serializable
data class PresentationHorsLigne(val certificat: String, val paiement: String)
