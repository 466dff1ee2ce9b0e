package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Document rattaché à un bien. */
@Serializable
data class DocumentBien(
    val id: String = "",
    @SerialName("bien_id")
    val bienId: String = "",
    @SerialName("type_document")
    val typeDocument: String = "autre",
    val nom: String = "",
    @SerialName("fichier_url")
    val fichierUrl: String = "",
    @SerialName("mime_type")
    val mimeType: String? = null,
    @SerialName("taille_octets")
    val tailleOctets: Long? = null,
    @SerialName("created_at")
    val createdAt: String? = null
)
