package app.network

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import java.io.IOException

/**
 * Runs one backend call for a screen: its value as [SuccessResult]; a refusal by the server
 * ([ApiException] with a status) as [ErrorResult] carrying the server's message and its body
 * flattened to strings (`code`, `details.commission`…); an answer that could not be read as
 * [ErrorResult] with code 0; no answer at all as [NetworkError].
 */
suspend fun <T> safeApiCall(block: suspend () -> T): ApiResult<T> =
    try {
        SuccessResult(block())
    } catch (e: ApiException) {
        e.toErrorResult()
    } catch (e: SerializationException) {
        ApiException(e).toErrorResult()
    } catch (e: IOException) {
        NetworkError
    }

internal fun ApiException.toErrorResult(): ErrorResult {
    val fields = body?.let { runCatching { JsonCodec.parse(it) as? JsonObject }.getOrNull() }
    val message = fields?.get("erreur").text() ?: fields?.get("message").text()
        ?: if (status == 0) "Réponse illisible du serveur." else "Erreur du serveur ($status)."
    return ErrorResult(status, message, fields?.let { flatten(it, "", mutableMapOf()) })
}

/** A failure's message for a screen: the server's own when it refused (a wrong PIN: « Code PIN incorrect. »), else the failure's. */
internal val Throwable.shownMessage: String?
    get() = (this as? ApiException)?.takeIf { it.status != 0 }?.toErrorResult()?.message ?: message

private fun kotlinx.serialization.json.JsonElement?.text(): String? =
    (this as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content

/** `{"code": "X", "details": {"depot": 5}}` gives `code` → `X`, `details.depot` → `5`. */
private fun flatten(obj: JsonObject, prefix: String, into: MutableMap<String, String>): Map<String, String> {
    for ((key, value) in obj) {
        when (value) {
            is JsonObject -> flatten(value, "$prefix$key.", into)
            is JsonNull -> Unit
            is JsonPrimitive -> into[prefix + key] = value.jsonPrimitive.content
            else -> into[prefix + key] = value.toString()
        }
    }
    return into
}
