package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

/** One movement of a savings goal (deposit, withdrawal, interest, arrondi, prelevement). */
@Serializable
data class MouvementEpargne(
    val id: String,
    val type: String,
    val amount: Long,
    val createdAt: String,
)
