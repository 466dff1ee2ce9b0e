package app.data.network

import com.brivaro.app.domain.wallet.AdresseBrivaro
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

suspend fun fetchAdresseMid(api: HttpApiClient): AdresseBrivaro {
    val response = api.client.get("/api/v1/identite/mid")
    val body = response.bodyAsText()
    // valide la réponse HTTP avant décodage
    response.ensureSuccess(body)
    val json = JsonCodec.json
    // Malformed JSON and a body that does not match AdresseBrivaro both surface as ApiException, so
    // callers handle a single error type.
    val element = try {
        json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        json.decodeFromJsonElement(AdresseBrivaro.serializer(), JsonCodec.normalize(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
