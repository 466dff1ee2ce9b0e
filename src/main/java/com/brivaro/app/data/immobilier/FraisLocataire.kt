package com.brivaro.app.data.immobilier

import kotlinx.serialization.Serializable

/** Un poste de frais dû par un locataire. */
@Serializable
data class FraisLocataire(
    val bailLocataireId: String = "",
    val utilisateurId: String? = null,
    val nom: String = "",
    val montant: Double = 0.0,
    val devise: String = "GNF",
    val paye: Boolean = false,
)
