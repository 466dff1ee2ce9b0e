package com.brivaro.app.domain.logistics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Type de livraison d'une expédition. */
@Serializable
enum class TypeLivraison { @SerialName("standard") STANDARD }

/** Le transporteur d'une expédition : le livreur (id, nom, téléphone). */
typealias Transporteur = com.brivaro.app.domain.express.LivreurExpress

/** La livraison d'une expédition : sa preuve de remise. */
typealias Livraison = PreuveLivraison
