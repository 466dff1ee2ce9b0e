package com.brivaro.app.domain.wallet

import kotlinx.serialization.Serializable

/** Cashback points and what they are worth in GNF (GET /wallet/cashback/balance). */
@Serializable
data class SoldeCashback(val points: Long, val valeurGnf: Long)

/** One cashback line: points earned (positive) or converted (negative). */
@Serializable
data class LigneCashback(val id: String, val points: Long, val libelle: String, val createdAt: String = "")

/** Body of POST /wallet/cashback/redeem: the points to convert. */
@Serializable
data class DemandeConversionCashback(val points: Long)
