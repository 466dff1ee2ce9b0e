package com.brivaro.app.data.transport

import com.brivaro.app.domain.transport.ArriveeEstimee
import com.brivaro.app.domain.transport.PositionVehicule
import com.brivaro.app.domain.transport.StatutCourse
import com.brivaro.app.domain.transport.TypeVehicule
import kotlinx.serialization.Serializable

/** Une course telle que le serveur l'envoie (→ app.mapping.CourseMapper). */
@Serializable
data class CourseServeur(
    val id: String,
    val passagerId: String = "",
    val chauffeurId: String? = null,
    val chauffeurNom: String? = null,
    val chauffeurPrenom: String? = null,
    val chauffeurTelephone: String? = null,
    val chauffeurAvatar: String? = null,
    val departLat: Double = 0.0,
    val departLon: Double = 0.0,
    val departAdresse: String? = null,
    val arriveeLat: Double = 0.0,
    val arriveeLon: Double = 0.0,
    val arriveeAdresse: String? = null,
    val statut: StatutCourse = StatutCourse.RECHERCHE,
    val prixFinal: Long? = null,
    val prixEstime: Long? = null,
    val devise: String = "GNF",
    val distanceKm: Double? = null,
    val dureeMin: Int? = null,
    val notePassager: Int? = null,
    val noteChauffeur: Int? = null,
    val commentairePassager: String? = null,
    val demandeLe: String? = null,
    val finLe: String? = null,
    val type: String? = null,
    val positionChauffeur: PositionVehicule? = null,
    val arriveeEstimee: ArriveeEstimee? = null,
    val codeConfirmation: String? = null,
)

/** Corps de `POST /transport/courses/estimer-gammes`. */
@Serializable
data class EstimationGammesRequest(val depart: PointLatLon, val arrivee: PointLatLon)

/** Prix estimé de chaque gamme de véhicule pour un trajet. */
@Serializable
data class EstimationGammes(
    val distanceKm: Double = 0.0,
    val dureeMin: Double = 0.0,
    val gammes: List<GammeEstimee> = emptyList(),
    val devise: String = "GNF",
)

/** Le prix d'une gamme, tel que le lisent aussi les parcours de l'assistant (`typeVehicule`, `prix`). */
@Serializable
data class GammeEstimee(val typeVehicule: TypeVehicule, val prix: Long)
