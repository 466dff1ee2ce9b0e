package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Cours suivi par l'utilisateur.
 * Structure: id, titre, image_url, duree_heures, categorie, niveau, enseignant_nom,
 * derniere_lecon, date_debut, date_fin, pourcentage, certificat_id.
 */
@Serializable
data class CoursSuivi(
    val id: String,
    val titre: String,
    @SerialName("image_url") val imageUrl: String? = null,
    val categorie: String? = null,
    val niveau: String? = null,
    @SerialName("enseignant_nom") val enseignantNom: String? = null,
    @SerialName("duree_heures") val dureeHeures: Int? = null,
    val pourcentage: Double = 0.0,
    @SerialName("derniere_lecon") val derniereLecon: String? = null,
    @SerialName("date_debut") val dateDebut: String? = null,
    @SerialName("date_fin") val dateFin: String? = null,
    @SerialName("certificat_id") val certificatId: String? = null
)
