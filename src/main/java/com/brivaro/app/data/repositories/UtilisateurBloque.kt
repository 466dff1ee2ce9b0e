/*
 * Serializable record of one blocked user that maps the JSON keys bloque_id and created_at onto
 * camelCase properties. Only id and bloqueId are required when decoding.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UtilisateurBloque(
    val id: String,
    @SerialName("bloque_id") val bloqueId: String,
    val raison: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
    val nom: String? = null,
    val telephone: String? = null,
) {
    /** The blocked user's id, the lists' key. */
    val blockedUserId: String get() = bloqueId
}
