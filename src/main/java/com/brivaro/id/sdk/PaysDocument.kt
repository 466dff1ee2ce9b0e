package com.brivaro.id.sdk

import kotlinx.serialization.Serializable

/**
 * Documents associés à un pays.
 *
 * @property code Code du pays.
 * @property nom Nom du pays.
 * @property documents Liste des documents.
 */
@Serializable
data class PaysDocument(
    val code: String,
    val nom: String? = null,
    val documents: List<String> = emptyList(),
)
