/*
 * Each method builds the query parameters of one map endpoint and hands them to call(), which does
 * the GET, checks the status, and unwraps and decodes the answer inside safeApiCall. Only
 * calculateRoute reshapes its answer: it decodes the private ReponseItineraire, then turns its
 * steps and GeoJSON line into an Itinerary of latitude-first points.
 */
package com.brivaro.app.data.carte

import app.network.ApiResult
import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import app.network.JsonCodec
import app.network.ensureSuccess
import app.network.safeApiCall
import com.brivaro.app.domain.common.PointGeographique
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/** Les appels de la carte : lieux proches, recherche, fiche d'un lieu, itinéraire. */
class CarteRepository(private val client: HttpClient) {

    /** Lieux dans l'emprise (min lon, min lat, max lon, max lat), éventuellement d'une seule catégorie. */
    suspend fun nearbyPoints(
        minLon: Double, minLat: Double, maxLon: Double, maxLat: Double, zoom: Int, categorie: String?,
    ): ApiResult<List<PointInteret>> = call("/api/v1/carte/lieux", ListSerializer(PointInteret.serializer())) {
        // bbox is longitude first: minLon -13.8, minLat 9.4, maxLon -13.5, maxLat 9.7 gives
        // -13.8,9.4,-13.5,9.7.
        parameter("bbox", "$minLon,$minLat,$maxLon,$maxLat")
        parameter("zoom", zoom)
        // Ktor's parameter skips a null value, so a null categorie sends no filter at all.
        parameter("categorie", categorie)
    }

    suspend fun search(query: String, latitude: Double, longitude: Double): ApiResult<List<Lieu>> =
        call("/api/v1/carte/recherche", ListSerializer(Lieu.serializer())) {
            parameter("q", query)
            parameter("lat", latitude)
            parameter("lon", longitude)
        }

    suspend fun lieu(id: String): ApiResult<LieuDetail> = call("/api/v1/carte/lieux/$id", LieuDetail.serializer()) {}

    suspend fun calculateRoute(origin: PointGeographique, destination: PointGeographique, mode: String): ApiResult<Itinerary> {
        val result = call("/api/v1/carte/itineraire", ReponseItineraire.serializer()) {
            // Unlike bbox, depart and arrivee go latitude first.
            parameter("depart", "${origin.latitude},${origin.longitude}")
            parameter("arrivee", "${destination.latitude},${destination.longitude}")
            parameter("mode", mode)
        }
        // A failed call returns its ApiResult as it is, before any step is built.
        val r = when (result) {
            is SuccessResult -> result.data
            is ErrorResult -> return result
            is NetworkError -> return result
        }
        val etapes = r.etapes.mapTo(ArrayList()) {
            // Step locations are [lon, lat] too; a shorter list leaves the missing coordinate null
            // instead of throwing.
            EtapeItineraire(it.instruction, it.distance, it.duration, it.location.getOrNull(1), it.location.getOrNull(0))
        }
        // GeoJSON : [longitude, latitude].
        val trace = r.geometrie.coordinates.mapTo(ArrayList()) { PointGeographique(it[1], it[0]) }
        return SuccessResult(Itinerary(r.distance, r.duration, etapes, trace))
    }

    /**
     * params runs on the request builder, so each caller adds its own query parameters; lieu
     * passes an empty block.
     */
    private suspend fun <T> call(path: String, serializer: KSerializer<T>, params: HttpRequestBuilder.() -> Unit): ApiResult<T> =
        safeApiCall {
            val response = client.get(path, params)
            val body = response.bodyAsText()
            response.ensureSuccess(body)
            JsonCodec.json.decodeFromJsonElement(serializer, JsonCodec.unwrap(JsonCodec.parse(body), true))
        }

    /**
     * Every field has a default, so an answer missing any of them still decodes, for example into
     * a route of 0 distance with no points.
     */
    @Serializable
    private class ReponseItineraire(
        val distance: Double = 0.0,
        val duration: Double = 0.0,
        val etapes: List<EtapeMaps> = emptyList(),
        val geometrie: LigneMaps = LigneMaps(),
    )
}
