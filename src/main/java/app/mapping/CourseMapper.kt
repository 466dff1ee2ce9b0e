/*
 * Turns a server ride record into the domain Course. toCourse only forwards to the member
 * extension versCourse, which copies the fields across and applies a few rules. A Chauffeur is
 * built only when a driver id comes with a name or a phone. Missing address and date strings
 * become empty. The price falls back from final to estimate to zero, and vehicle position and
 * estimated arrival are kept only when vehiculeVisible accepts the status.
 */
package app.mapping

import com.brivaro.app.data.transport.CourseServeur
import com.brivaro.app.domain.common.PointGeographique
import com.brivaro.app.domain.transport.Chauffeur
import com.brivaro.app.domain.transport.Course
import com.brivaro.app.domain.transport.gammeDepuisTypeCourse
import com.brivaro.app.domain.transport.vehiculeVisible

/**
 * Conversion réseau ([CourseServeur]) → domaine ([Course]).
 */
object CourseMapper {
    /**
     * versCourse is a member extension, so outside this object it needs CourseMapper in scope,
     * while toCourse can be called directly.
     */
    fun toCourse(serveur: CourseServeur): Course = serveur.versCourse()

    /**
     * Example: a null prixFinal with a prixEstime of 1500 gives 1500, and both null give 0. A
     * driver id with only a phone gives a Chauffeur whose nom and prenom are empty.
     */
    fun CourseServeur.versCourse(): Course = Course(
        id = id,
        passagerId = passagerId,
        chauffeurId = chauffeurId,
        chauffeur = chauffeurId
            ?.takeIf { chauffeurNom != null || chauffeurTelephone != null }
            ?.let {
                // L'identifiant du chauffeur sert aussi de code.
                Chauffeur(
                    id = it,
                    code = it,
                    nom = chauffeurNom.orEmpty(),
                    prenom = chauffeurPrenom.orEmpty(),
                    telephone = chauffeurTelephone.orEmpty(),
                    avatar = chauffeurAvatar,
                )
            },
        depart = PointGeographique(
            latitude = departLat,
            longitude = departLon,
            adresse = departAdresse
        ),
        arrivee = PointGeographique(
            latitude = arriveeLat,
            longitude = arriveeLon,
            adresse = arriveeAdresse
        ),
        departAdresse = departAdresse.orEmpty(),
        arriveeAdresse = arriveeAdresse.orEmpty(),
        statut = statut,
        prixFinal = prixFinal ?: prixEstime ?: 0L,
        devise = devise,
        distanceKm = distanceKm,
        dureeMin = dureeMin,
        notePassager = notePassager,
        noteChauffeur = noteChauffeur,
        commentairePassager = commentairePassager,
        demandeLe = demandeLe.orEmpty(),
        finLe = finLe,
        gamme = gammeDepuisTypeCourse(type),
        // Position et arrivée estimée ne sont gardées que si le véhicule est visible pour ce statut.
        positionVehicule = positionChauffeur.takeIf { vehiculeVisible(statut) },
        arriveeEstimee = arriveeEstimee.takeIf { vehiculeVisible(statut) },
        codeConfirmation = codeConfirmation,
    )
}
