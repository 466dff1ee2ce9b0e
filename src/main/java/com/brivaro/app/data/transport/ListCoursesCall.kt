/*
 * Fetches one page of courses with a GET and returns them as domain Course objects in the order
 * the server lists them. The response text is checked, parsed, normalized and decoded as a list of
 * CourseServeur, then each element is mapped by CourseMapper.
 */
package com.brivaro.app.data.transport

import app.actions.ComposeUtils
import com.brivaro.app.domain.transport.Course
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.builtins.ListSerializer
import app.mapping.CourseMapper
import app.network.ApiException
import app.network.ensureSuccess
import app.network.requestBuilder
import app.network.JsonCodec

/** `/api/v1/transport/courses?page=` */
class ListCoursesCall(private val api: TransportClient, private val page: Int) {
    suspend operator fun invoke(): List<Course> {
        val rb = requestBuilder("/api/v1/transport/courses")
        // For page 2 the request URL gains the query ?page=2.
        rb.parameter("page", page)
        val resp = ComposeUtils.getStatement(HttpMethod.Companion, rb, rb, api.client).execute()
        val raw = resp.bodyAsText(); resp.ensureSuccess(raw)
        val json = JsonCodec.json
        val element = try { json.parseToJsonElement(raw) } catch (e: Exception) { throw ApiException(e) }
        val serveurs = try { json.decodeFromJsonElement(ListSerializer(CourseServeur.serializer()), JsonCodec.normalize(element, true)) } catch (e: Exception) { throw ApiException(e) }
        // An empty JSON array gives an empty list.
        return serveurs.map { CourseMapper.toCourse(it) }
    }
}
