package com.brivaro.app.data.missions

import kotlinx.serialization.Serializable

/**
 * Un noeud de mission du Builder, tel que recu serialise.
 *
 * @property cle identifiant du noeud.
 * @property libelle libelle du noeud.
 * @property etat etat du noeud.
 * @property action libelle d'action, null si aucun.
 * @property gestes gestes dans l'ordre, vide par defaut.
 * @property montant montant associe, null sinon.
 * @property devise devise du montant, null sinon.
 * @property echeance echeance, null sinon.
 * @property progression niveau atteint, "attente" par defaut.
 * @property detail detail du noeud, null sinon.
 * @property validateurs statuts des validateurs, vide par defaut.
 */
@Serializable
data class NoeudMissionBuilder(
    val cle: String,
    val libelle: String,
    val etat: String,
    val action: String? = null,
    val gestes: List<String> = emptyList(),
    val montant: Long? = null,
    val devise: String? = null,
    val echeance: String? = null,
    val progression: String = "attente",
    val detail: String? = null,
    val validateurs: List<String> = emptyList(),
)
