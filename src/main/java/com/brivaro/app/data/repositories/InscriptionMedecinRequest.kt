/*
 * Registers a doctor by POSTing the profile fields as an InscriptionMedecinRequete and decodes the
 * reply into a MedecinSante. It follows the same read, check, parse, normalize and decode path as
 * the other request functions here.
 */
package com.brivaro.app.data.repositories

import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

suspend fun inscriptionMedecinRequest(client: HttpClientConfig2, nom: String, specialite: String, description: String, telephone: String, region: String, tarifConsultation: Int, modesConsultation: List<String>): MedecinSante {
    val response = client.httpClient.post("/api/v1/sante/medecins/inscription") {
        setBody(InscriptionMedecinRequete(nom, specialite, description, telephone, region, tarifConsultation, modesConsultation))
    }
    val text = response.bodyAsText()
    // The body is read first so ensureSuccess receives the text, and this check runs before any
    // JSON parsing is tried.
    response.ensureSuccess(text)
    val json: Json
    val element: JsonElement
    try {
        json = JsonCodec.json
        element = json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    try {
        return json.decodeFromJsonElement(MedecinSante.serializer(), JsonCodec.normalize(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
