package com.brivaro.app.domain.logistics

import kotlinx.serialization.Serializable

/** Un avis laissé sur un voyageur : sa note sur 5 et son commentaire. */
@Serializable
data class AvisVoyageur(val id: String, val note: Int, val commentaire: String? = null, val auteurNom: String? = null)
