/*
 * Asks the server to cancel one course through a statement from ComposeUtils.patchStatement and
 * returns the course it sends back. The response then goes through ensureSuccess on the text, JSON
 * parsing, JsonCodec.normalize, decoding to CourseServeur and mapping by CourseMapper.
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

/** `/api/v1/transport/courses/{courseId}/cancel` */
class CancelCourseCall(private val api: TransportClient, private val courseId: String) {
    suspend operator fun invoke(): Course {
        // courseId is put into the path exactly as given, so "42" gives
        // /api/v1/transport/courses/42/cancel.
        val rb = requestBuilder("/api/v1/transport/courses/{courseId}/cancel".replace("{courseId}", courseId))
        val resp = ComposeUtils.patchStatement(HttpMethod.Companion, rb, rb, api.client).execute()
        val raw = resp.bodyAsText(); resp.ensureSuccess(raw)
        val json = JsonCodec.json
        val element = try { json.parseToJsonElement(raw) } catch (e: Exception) { throw ApiException(e) }
        val serveur = try { json.decodeFromJsonElement(CourseServeur.serializer(), JsonCodec.normalize(element, true)) } catch (e: Exception) { throw ApiException(e) }
        return CourseMapper.toCourse(serveur)
    }
}
