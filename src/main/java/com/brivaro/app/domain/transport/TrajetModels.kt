/*
 * Holds the data of intercity trips: what a posted trip shows (driver, stops, vehicle, pass), the
 * route estimate, the driver's own vehicle, and the bodies sent to publish a trip or create a line
 * alert with the id that comes back. Every field of the read models has a default, so a reply
 * lacking fields still decodes. The two request bodies have no defaults except the alert's date,
 * so callers fill each of their other fields.
 */
package com.brivaro.app.domain.transport

import kotlinx.serialization.Serializable

/** Conducteur d'un trajet inter-urbain. */
@Serializable
data class ConducteurTrajet(
    val id: String = "",
    val nom: String = "",
    val prenom: String = "",
    val telephone: String = "",
    val kycVerified: Boolean = false,
    val membreDepuis: String = "",
) {
    /**
     * Joins the first name and the surname with one space after dropping the blank ones, so a
     * driver with only a first name gets that name with no trailing space, and two blanks give an
     * empty string.
     */
    val nomAffiche: String get() = listOf(prenom, nom).filter { it.isNotBlank() }.joinToString(" ")
}

/** Arrêt intermédiaire d'un trajet. */
@Serializable
data class ArretTrajet(val ville: String = "", val lieu: String = "")

/** Véhicule d'un trajet. */
@Serializable
data class VehiculeTrajet(
    val marque: String = "",
    val modele: String = "",
    val plaque: String = "",
    val couleur: String? = null,
) {
    /**
     * Brand and model joined by a space and then trimmed, so a missing part leaves no stray edge
     * space and two empty parts give an empty label; the plate and the colour are not shown.
     */
    val libelle: String get() = "$marque $modele".trim()
}

/** Bon de réservation remis au passager. */
@Serializable
data class PassReservation(val code: String = "")

/** Corps de `POST /transport/interurbain/alertes-ligne`. */
@Serializable
data class CorpsAlerteLigne(val depart: String, val arrivee: String, val places: Int, val date: String? = null)

/** Alerte de ligne créée. */
@Serializable
data class AlerteLigneCreee(val id: String)

/** Itinéraire calculé entre deux villes. */
@Serializable
data class ItineraireInterurbain(
    val distanceKm: Double = 0.0,
    val dureeEstimee: String = "",
    val heureArriveeEstimee: String = "",
)

/** Véhicule enregistré du chauffeur. */
@Serializable
data class MonVehicule(
    val marque: String = "",
    val modele: String = "",
    val plaque: String = "",
    val couleur: String? = null,
    val annee: Int? = null,
)

/** Corps de `POST /transport/interurbain/trajets`. */
@Serializable
data class CorpsPublicationTrajet(
    val departVille: String,
    val departLieu: String,
    val arriveeVille: String,
    val arriveeLieu: String,
    val arrets: List<ArretTrajet>,
    val dateDepart: String,
    val heureDepart: String,
    val places: Int,
    val prixParPlace: Double,
    val vehicule: CorpsVehiculeTrajet,
    val preferences: PreferencesTrajet,
    val description: String,
)
