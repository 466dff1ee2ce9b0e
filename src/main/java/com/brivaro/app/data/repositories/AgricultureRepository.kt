package com.brivaro.app.data.repositories

import app.agriculture.api.AgricultureClient
import app.agriculture.api.fetchPrixMarche as prixMarche
import app.network.ApiResult
import app.network.safeApiCall
import io.ktor.client.HttpClient
import kotlinx.serialization.Serializable

/** The agriculture alerts' calls over the app's HttpClient: a region's weather, and the market price through the Marché agricole's client. */
class AgricultureRepository(val httpClient: HttpClient) {
    /** The mean market price of the harvests of [produit] on sale in [region] (all when null), as a one-line list (empty when none is). */
    suspend fun getPrixMarche(produit: String? = null, region: String? = null): ApiResult<List<Double>> =
        safeApiCall { listOfNotNull(AgricultureClient(httpClient).prixMarche(produit, region)) }

    suspend fun getMeteo(region: String): ApiResult<MeteoAgri> = safeApiCall { FetchMeteoAgri(this)(region) }
}

/** The weather of a farming region: temperature (°C), rain expected (mm), sky, and the alerts it raises. */
@Serializable
data class MeteoAgri(
    val region: String,
    val temperature: Double,
    val pluieMm: Double = 0.0,
    val ciel: String = "",
    val alertes: List<String> = emptyList(),
)

/** The agriculture calls of this package under the names they give their client and models. */
typealias AgricultureApiClient = AgricultureRepository
typealias Recolte = com.brivaro.app.domain.agriculture.RecolteAgricole
typealias AgricultureDashboard = com.brivaro.app.domain.agriculture.TableauBordProducteur
typealias PrixMarche = PrixMarcheAgri

/** The market prices wrapped in an object ([FetchPrixMarche]): one line per crop. */
@Serializable
data class PrixMarcheReponse(val prix: List<PrixMarcheAgri> = emptyList())
