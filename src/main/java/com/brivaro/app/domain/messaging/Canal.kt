package com.brivaro.app.domain.messaging

import kotlinx.serialization.Serializable

/** A messaging channel as the list shows it; [unreadCount] counts the messages the user hasn't read. */
@Serializable
data class Canal(
    val id: String,
    val nom: String,
    val type: TypeCanal = TypeCanal.PRIVE,
    val dernierMessage: String? = null,
    val unreadCount: Int = 0,
)

@Serializable
data class FichierJoint(val url: String, val nom: String? = null, val taille: Long? = null)

@Serializable
data class MessagePaiement(val montant: Long, val devise: String = "GNF", val statut: String? = null)

@Serializable
data class TotalNonLus(val total: Int = 0)
