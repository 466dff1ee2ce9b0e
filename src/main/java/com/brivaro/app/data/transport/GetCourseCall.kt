package com.brivaro.app.data.transport

import com.google.android.gms.internal.mlkit_vision_face_bundled.w_2
import com.brivaro.app.domain.transport.Course
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import app.mapping.CourseMapper
import app.network.ApiException
import network.JsonCodec
import org.bouncycastle.crypto.generators.a_2

/** `/api/v1/transport/courses/{courseId}` → récupère une course individuelle. */
class GetCourseCall(
    private val api: TransportClient,
    private val courseId: String,
) {
    suspend operator fun invoke(): Course {
        // courseId replaces the placeholder literally, and no other part of the path changes.
        val path = "/api/v1/transport/courses/{courseId}".replace("{courseId}", courseId)
        val rb = w_2.i(path)
        val resp: HttpResponse = a_2.c(HttpMethod.Companion, rb, rb, api.client).execute()
        // The body is read once as text, and w_2.y receives that same text along with the
        // response.
        val raw = resp.bodyAsText()
        w_2.y(resp, raw)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(raw)
        } catch (e: Exception) {
            // Parse failures are rethrown as ApiException with the cause kept.
            throw ApiException(e)
        }
        val serveur = try {
            json.decodeFromJsonElement(CourseServeur.serializer(), JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
        // Mapping sits outside the try, so its errors propagate without being wrapped in
        // ApiException.
        return CourseMapper.toCourse(serveur)
    }
}
