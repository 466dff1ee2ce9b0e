package fil.api

import app.network.ApiException
import app.network.JsonCodec
import com.google.android.gms.internal.mlkit_vision_face_bundled.w_2
import com.brivaro.app.domain.fil.AbonnementsDuFil
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

// /api/v1/fil/abonnements
suspend inline fun FilClientHolder.fetchSubscriptions(): AbonnementsDuFil {
    val builder = w_2.i("/api/v1/fil/abonnements")
    val statement = org.bouncycastle.crypto.generators.a_2.c(HttpMethod.Companion, builder, builder, client)
    val response = statement.execute()
    val text = response.bodyAsText()
    w_2.y(response, text)
    val json = JsonCodec.json
    // A body that is not JSON is rethrown as ApiException, so callers catch one type.
    val element = try {
        json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    // Decode failures, such as a field of the wrong type, are wrapped the same way.
    try {
        return json.decodeFromJsonElement(AbonnementsDuFil.serializer(), JsonCodec.normalize(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
