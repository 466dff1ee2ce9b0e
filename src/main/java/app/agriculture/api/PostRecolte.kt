package app.agriculture.api

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.data.agriculture.PublicationRecolte
import com.brivaro.app.domain.agriculture.RecolteAgricole
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText

/**
 * POST /api/v1/agriculture/recoltes → publie une récolte.
 */
suspend fun AgricultureClient.postRecolte(recolte: PublicationRecolte): RecolteAgricole {
    val response = httpClient.post("/api/v1/agriculture/recoltes") {
        // The publication payload is sent as given. The reply is decoded as a RecolteAgricole, a
        // different type from the input.
        setBody(recolte)
    }
    val body = response.bodyAsText()
    // ensureSuccess gets the response and its text before parsing. Any exception it throws is not wrapped
    // in ApiException.
    response.ensureSuccess(body)
    val json = JsonCodec.json
    val element = try {
        json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        json.decodeFromJsonElement(
            RecolteAgricole.serializer(),
            JsonCodec.normalize(element, true)
        )
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
