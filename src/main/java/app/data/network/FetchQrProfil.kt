package app.data.network

import com.google.android.gms.internal.mlkit_vision_face_bundled.w_2
import com.brivaro.app.domain.wallet.QrProfil
import io.ktor.client.request.post
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import network.JsonCodec

suspend fun fetchQrProfil(api: HttpApiClient): QrProfil {
    // This POST carries no request body.
    val response = api.client.post("/api/v1/qr/generate/profil")
    val body = response.bodyAsText()
    // valide la réponse HTTP avant décodage
    w_2.y(response, body)
    val json = JsonCodec.json
    // Invalid JSON or a body not matching QrProfil both end as ApiException, so callers see one
    // error type.
    val element = try {
        json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        json.decodeFromJsonElement(QrProfil.serializer(), JsonCodec.normalize(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
