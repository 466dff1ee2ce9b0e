/*
 * Serializable body describing a document by type, name and file URL, with snake_case JSON keys.
 */
package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CorpsDocumentParAdresse(
    @SerialName("type_document") val typeDocument: String,
    val nom: String,
    @SerialName("fichier_url") val fichierUrl: String,
)
