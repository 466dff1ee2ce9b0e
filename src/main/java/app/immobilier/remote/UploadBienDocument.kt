/*
 * Uploads a file for a property as the raw request body and decodes the server's reply into a
 * DocumentBien. Both JSON parse and decode failures surface as ApiException carrying the original
 * cause.
 */
package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import com.brivaro.app.data.immobilier.DocumentBien
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.content.ByteArrayContent

suspend fun UploadBienDocument(
    client: ApiHttpClient,
    bienId: String,
    categorie: String,
    nomFichier: String,
    bytes: ByteArray,
    contentType: String,
): DocumentBien {
    val response = client.httpClient.post("/api/v1/immobilier/upload/document/$bienId") {
        // The category and file name travel as headers because the body holds only the file bytes,
        // not a multipart form.
        header("x-document-type", categorie)
        header("x-file-name", nomFichier)
        // ContentType.parse throws on a malformed string inside the request builder, so that error
        // is not wrapped in ApiException.
        val ct = ContentType.parse(contentType)
        setBody(ByteArrayContent(bytes, ct))
    }
    val body = response.bodyAsText()
    response.logResponse(body)
    val raw = try {
        JsonCodec.json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        JsonCodec.json.decodeFromJsonElement(DocumentBien.serializer(), JsonCodec.normalize(raw, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
