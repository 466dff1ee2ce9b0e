package com.brivaro.app.domain.agriculture

import kotlinx.serialization.Serializable

/** Statuts d'une commande reçue par un producteur. */
enum class StatutCommandeAgricole { EN_ATTENTE, ACCEPTEE, REFUSEE }

/** An order of a producer's harvest, as the producer's space lists it: its id and status (GET /agriculture/producteur/commandes). */
@Serializable
data class CommandeAgricole(val id: String, val statut: String = "")

/** Un intrant (semence, engrais…) du catalogue (GET /agriculture/intrants). */
@Serializable
data class IntrantAgricole(val nom: String) {
    /** Sa clé dans une liste : un intrant se désigne par son nom. */
    val id: String get() = nom
}

/** Le prix indicatif d'une variété au marché (GET /agriculture/prix-marche). */
data class PrixMarcheAgricole(val variete: String, val prix: Double) {
    /** Sa clé dans une liste : un prix se désigne par sa variété. */
    val id: String get() = variete
}
