package com.brivaro.app.domain.agriculture

import kotlinx.serialization.Serializable

/** Statuts d'une commande reçue par un producteur. */
enum class StatutCommandeAgricole { EN_ATTENTE, VALIDEE, REFUSEE }

/** Une commande d'une récolte, reçue par son producteur (GET /agriculture/producteur/commandes). */
@Serializable
data class CommandeAgricole(val id: String, val statut: String = StatutCommandeAgricole.EN_ATTENTE.name)

/** Un intrant (semence, engrais…) du catalogue (GET /agriculture/intrants). */
@Serializable
data class IntrantAgricole(val nom: String)

/** Le prix indicatif d'une variété au marché (GET /agriculture/prix-marche). */
data class PrixMarcheAgricole(val variete: String, val prix: Double)
