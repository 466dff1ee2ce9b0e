package app.transport.screen

import app.math.errorMessage
import app.network.SuccessResult
import app.network.safeApiCall
import com.brivaro.app.data.carte.CarteRepository
import com.brivaro.app.data.transport.EstimateGammesCall
import com.brivaro.app.domain.transport.PointCourse
import com.brivaro.app.domain.transport.TypeVehicule
import kotlinx.coroutines.flow.update

/** Sans position connue, les adresses sont cherchées autour du centre de Conakry (Kaloum). */
private const val LATITUDE_CENTRE = 9.5092
private const val LONGITUDE_CENTRE = -13.7122

/** Le premier lieu de la carte qui répond à [texte], en point de course. */
private suspend fun trouverLieu(carte: CarteRepository, texte: String): PointCourse? =
    (carte.search(texte.trim(), LATITUDE_CENTRE, LONGITUDE_CENTRE) as? SuccessResult)?.data?.firstOrNull()
        ?.let { PointCourse(it.latitude, it.longitude, it.nom) }

/** Cherche [depart] et [destination] parmi les lieux de la carte, puis le prix de chaque gamme pour ce trajet. */
suspend fun TransportScreenModel.estimerGammes(carte: CarteRepository, depart: String, destination: String) {
    state.update { it.copy(isQuoting = true, error = null, estimation = null, course = null) }
    val a = trouverLieu(carte, depart)
    val b = trouverLieu(carte, destination)
    if (a == null || b == null) {
        state.update { it.copy(isQuoting = false, error = "Adresse introuvable : ${if (a == null) depart else destination}.") }
        return
    }
    trajetDemande = a to b
    estimerGammes(a.latitude, a.longitude, b.latitude, b.longitude)
}

/** Le prix de chaque gamme pour le trajet entre deux points. */
suspend fun TransportScreenModel.estimerGammes(departLatitude: Double, departLongitude: Double, arriveeLatitude: Double, arriveeLongitude: Double) {
    state.update { it.copy(isQuoting = true, error = null) }
    val result = safeApiCall { EstimateGammesCall(transportRepository, departLatitude, departLongitude, arriveeLatitude, arriveeLongitude)() }
    state.update { it.copy(isQuoting = false, estimation = (result as? SuccessResult)?.data, error = result.errorMessage()) }
}

fun TransportScreenModel.choisirGamme(type: TypeVehicule) = state.update { it.copy(vehicleType = type) }

/** Commande la course estimée, dans la gamme choisie. */
suspend fun TransportScreenModel.commander() {
    val (depart, destination) = trajetDemande ?: return
    loadCourseQuote(depart, destination, "")
}
