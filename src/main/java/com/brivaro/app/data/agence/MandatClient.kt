package com.brivaro.app.data.agence

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer

/** The calls on the sale mandates agencies propose to me. */
class MandatClient(val httpClient: HttpClient) {
    /** `GET /immobilier/mes-mandats-vente`: the mandates on my listings, newest first. */
    suspend fun mesMandats(): List<MandatVente> {
        val response = httpClient.get("/api/v1/immobilier/mes-mandats-vente")
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        return try {
            JsonCodec.json.decodeFromJsonElement(ListSerializer(MandatVente.serializer()), JsonCodec.normalize(JsonCodec.parse(text), true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }

    /** Refuses a proposed mandate (`…/refuser`) or ends a running one (`…/terminer`), with [motif]. */
    suspend fun motif(mandatId: String, action: String, motif: String) {
        val response = httpClient.post("/api/v1/immobilier/mandats-vente/$mandatId/$action") { setBody(CorpsMotifMandat(motif)) }
        response.ensureSuccess(response.bodyAsText())
    }
}
