package com.brivaro.app.domain.transport

import com.brivaro.app.domain.common.PointGeographique

/** Une course urbaine telle que l'app l'affiche (construite par app.mapping.CourseMapper). */
data class Course(
    val id: String,
    val passagerId: String,
    val chauffeurId: String?,
    val chauffeur: Chauffeur?,
    val depart: PointGeographique,
    val arrivee: PointGeographique,
    val departAdresse: String,
    val arriveeAdresse: String,
    val statut: StatutCourse,
    val prixFinal: Long,
    val devise: String,
    val distanceKm: Double?,
    val dureeMin: Int?,
    val notePassager: Int?,
    val noteChauffeur: Int?,
    val commentairePassager: String?,
    val demandeLe: String,
    val finLe: String?,
    val gamme: TypeVehicule?,
    val positionVehicule: PositionVehicule?,
    val arriveeEstimee: ArriveeEstimee?,
    val codeConfirmation: String?,
) {
    /** Libellé de la destination. */
    val destinationLibelle: String get() = arriveeAdresse

    /** The pick-up and drop-off points, under the names the tracking screen reads. */
    val origine: PointGeographique get() = depart
    val destination: PointGeographique get() = arrivee
}

/** Le chauffeur d'une course. */
data class Chauffeur(
    val id: String,
    val code: String,
    val nom: String,
    val prenom: String,
    val telephone: String,
    val avatar: String?,
)

/** Arrivée estimée du véhicule (au point de départ tant que [versPriseEnCharge]). */
@kotlinx.serialization.Serializable
data class ArriveeEstimee(
    val arriveeLe: String,
    val dureeMin: Int,
    val versPriseEnCharge: Boolean = false,
)
