/*
 * Asks the server to start one course through its /start path and returns the course it sends back
 * as a domain Course. courseId is substituted into the path, a statement from
 * ComposeUtils.patchStatement is executed, and the text then goes through ensureSuccess, JSON
 * parsing, JsonCodec.normalize, CourseServeur decoding and CourseMapper.
 */
package com.brivaro.app.data.transport

import app.actions.ComposeUtils
import com.brivaro.app.domain.transport.Course
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import app.mapping.CourseMapper
import app.network.ApiException
import app.network.ensureSuccess
import app.network.requestBuilder
import app.network.JsonCodec

/** `/api/v1/transport/courses/{courseId}/start` */
class StartCourseCall(private val api: TransportClient, private val courseId: String) {
    suspend operator fun invoke(): Course {
        val rb = requestBuilder("/api/v1/transport/courses/{courseId}/start".replace("{courseId}", courseId))
        // Sent through ComposeUtils.patchStatement, as for cancel, not through getStatement like the
        // read calls.
        val resp = ComposeUtils.patchStatement(HttpMethod.Companion, rb, rb, api.client).execute()
        val raw = resp.bodyAsText(); resp.ensureSuccess(raw)
        val json = JsonCodec.json
        // Invalid JSON here, and a shape mismatch on the next line, are each rethrown wrapped in
        // ApiException.
        val element = try { json.parseToJsonElement(raw) } catch (e: Exception) { throw ApiException(e) }
        val serveur = try { json.decodeFromJsonElement(CourseServeur.serializer(), JsonCodec.normalize(element, true)) } catch (e: Exception) { throw ApiException(e) }
        return CourseMapper.toCourse(serveur)
    }
}
