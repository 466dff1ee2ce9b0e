/*
 * Holds one document's details as a serializable record, where defaults fill fields missing from
 * decoded input.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

/**
 * Decoding fails unless id, type and status are present; absent dates stay null and an absent
 * breakdown becomes an empty list.
 */
@Serializable
data class DocumentDetail(
    val id: String,
    val type: String,
    val iconType: String = "Building",
    val status: String,
    val docTrustScore: Int = 0,
    val expiryDate: String? = null,
    val submittedDate: String? = null,
    val documentNumber: String = "",   // Numero documento
    val issueDate: String? = null,     // Data emissione
    val issuingAuthority: String = "", // Ente emittente
    val breakdown: List<DocTrustCritere> = emptyList()
)
