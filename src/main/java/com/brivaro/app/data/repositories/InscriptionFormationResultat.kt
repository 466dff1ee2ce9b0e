package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

// ── Inscription à une formation ────────────────────────────────────

@Serializable
data class InscriptionFormationResultat(
    val formationId: String,
    val progId: String,
    val inscrit: Boolean = true,
    val prix: Long = 0L,
    val txId: String? = null,
    val devise: String = "GNF"
)
