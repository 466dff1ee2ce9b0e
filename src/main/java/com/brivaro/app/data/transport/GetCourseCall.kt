/*
 * Fetches a single course by id with a GET and returns it mapped to a domain Course. The path is
 * built by substituting courseId, and the response text is checked with ensureSuccess, parsed,
 * normalized by JsonCodec.normalize, decoded as CourseServeur and handed to CourseMapper. Because
 * the serializer is not nullable, a JSON null body fails decoding and is reported as ApiException.
 */
package com.brivaro.app.data.transport

import app.actions.ComposeUtils
import com.brivaro.app.domain.transport.Course
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import app.mapping.CourseMapper
import app.network.ApiException
import app.network.ensureSuccess
import app.network.requestBuilder
import app.network.JsonCodec

/** `/api/v1/transport/courses/{courseId}` → récupère une course individuelle. */
class GetCourseCall(
    private val api: TransportClient,
    private val courseId: String,
) {
    suspend operator fun invoke(): Course {
        // For courseId "7" the path becomes /api/v1/transport/courses/7.
        val path = "/api/v1/transport/courses/{courseId}".replace("{courseId}", courseId)
        val rb = requestBuilder(path)
        val resp: HttpResponse = ComposeUtils.getStatement(HttpMethod.Companion, rb, rb, api.client).execute()
        // The body is read once as text, and ensureSuccess receives that same text along with the
        // response.
        val raw = resp.bodyAsText()
        resp.ensureSuccess(raw)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(raw)
        } catch (e: Exception) {
            // The parsing exception is passed to ApiException, so callers catch one type for a
            // body that is not JSON.
            throw ApiException(e)
        }
        val serveur = try {
            json.decodeFromJsonElement(CourseServeur.serializer(), JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return CourseMapper.toCourse(serveur)
    }
}
