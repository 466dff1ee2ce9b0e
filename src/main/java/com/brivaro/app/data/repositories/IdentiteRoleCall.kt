/*
 * Sends a role application as a POST built from the constructor's role, documents map and
 * specialisations list, then decodes the reply into a CandidatureRole. The reply passes
 * ensureSuccess, then parsing, JsonCodec normalization and decoding, with any failure after
 * ensureSuccess wrapped in ApiException.
 */
package com.brivaro.app.data.repositories

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** POST /api/v1/identite/role */
internal class IdentiteRoleCall(
    private val holder: ApiClientHolder,
    private val role: String,
    private val documents: Map<String, String>,
    private val specialisations: List<String>,
) {
    suspend operator fun invoke(): CandidatureRole {
        val response = holder.client.post("/api/v1/identite/role") {
            setBody(
                buildJsonObject {
                    put("role", role)
                    // Each map entry becomes one string field of a nested object, so documents of
                    // "a" to "x" send "documents":{"a":"x"}; an empty map sends {}.
                    put("documents", buildJsonObject {
                        documents.forEach { (k, v) -> put(k, v) }
                    })
                    // Specialisations keep their list order as JSON strings; an empty list still
                    // sends the field as [] rather than leaving it out.
                    put("specialisations", JsonArray(specialisations.map { JsonPrimitive(it) }))
                },
            )
        }
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        try {
            val normalized = JsonCodec.normalize(element, true)
            return json.decodeFromJsonElement(CandidatureRole.serializer(), normalized)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
