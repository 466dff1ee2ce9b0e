/*
 * Fetches the current course with a GET and returns it as a domain Course, or null. The response
 * text goes through ensureSuccess, is parsed to a JsonElement, normalized by JsonCodec.normalize,
 * decoded as a nullable CourseServeur and mapped by CourseMapper.
 */
package com.brivaro.app.data.transport

import app.actions.ComposeUtils
import com.brivaro.app.domain.transport.Course
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.builtins.nullable
import app.mapping.CourseMapper
import app.network.ApiException
import app.network.ensureSuccess
import app.network.requestBuilder
import app.network.JsonCodec

/** `/api/v1/transport/course-active` */
class ActiveCourseCall(private val api: TransportClient) {
    suspend operator fun invoke(): Course? {
        val rb = requestBuilder("/api/v1/transport/course-active")
        val resp = ComposeUtils.getStatement(HttpMethod.Companion, rb, rb, api.client).execute()
        val raw = resp.bodyAsText(); resp.ensureSuccess(raw)
        val json = JsonCodec.json
        val element = try { json.parseToJsonElement(raw) } catch (e: Exception) { throw ApiException(e) }
        // With the nullable serializer a JSON null body decodes to null, and the let below then
        // returns null without calling CourseMapper.
        val serveur = try { json.decodeFromJsonElement(CourseServeur.serializer().nullable, JsonCodec.normalize(element, true)) } catch (e: Exception) { throw ApiException(e) }
        return serveur?.let { CourseMapper.toCourse(it) }
    }
}
