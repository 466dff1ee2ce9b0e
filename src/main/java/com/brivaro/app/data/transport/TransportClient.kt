/*
 * Sends ride calls over the shared HttpClient and turns each reply into a domain Course. Most
 * methods post or patch directly and hand the response to course(), which checks the status,
 * decodes a CourseServeur and maps it through CourseMapper. Every public method runs inside
 * safeApiCall, so each returns an ApiResult2. Request bodies are set through the json helper.
 */
package com.brivaro.app.data.transport

import app.network.ApiResult2
import app.network.safeApiCall
import com.brivaro.app.domain.transport.Course
import com.brivaro.app.domain.transport.PointCourse
import com.brivaro.app.domain.transport.StatutCourse
import com.brivaro.app.domain.transport.TypeVehicule
import io.ktor.client.HttpClient
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.Serializable

/** Client des courses urbaines (`/api/v1/transport/courses`), sur le [HttpClient] de l'app. */
class TransportClient(val client: HttpClient) {
    suspend fun getCourse(courseId: String): ApiResult2<Course> = safeApiCall { GetCourseCall(this, courseId)() }

    /** Commande une course de la gamme [vehicule] : le serveur renvoie la course avec son prix. */
    suspend fun quoteCourse(vehicule: TypeVehicule, depart: PointCourse?, destination: PointCourse?, codePromo: String): ApiResult2<Course> =
        safeApiCall { course(client.post("/api/v1/transport/courses") { json(CorpsCourse(vehicule, depart, destination, codePromo.ifBlank { null })) }) }

    /** Termine la course : le montant bloqué est versé au chauffeur. */
    suspend fun terminerCourse(courseId: String): ApiResult2<Course> =
        safeApiCall { course(client.patch("/api/v1/transport/courses/$courseId/terminer")) }

    /** [statut] est l'indice d'un [StatutCourse]. */
    suspend fun updateStatutCourse(courseId: String, statut: Int, commentaire: String): ApiResult2<Course> =
        safeApiCall { course(client.patch("/api/v1/transport/courses/$courseId/statut") { json(CorpsStatut(StatutCourse.entries[statut], commentaire)) }) }

    suspend fun annulerCourse(courseId: String): ApiResult2<Course> = safeApiCall { CancelCourseCall(this, courseId)() }

    /** Alerte sur la course (trajet anormal, insécurité). */
    suspend fun alerterCourse(courseId: String): ApiResult2<Course> =
        safeApiCall { course(client.post("/api/v1/transport/courses/$courseId/alerte")) }

    suspend fun noterCourse(courseId: String, note: Int, commentaire: String?): ApiResult2<Course> =
        safeApiCall { course(client.post("/api/v1/transport/courses/$courseId/noter") { json(NoteCourse(note, commentaire)) }) }

    /**
     * Marks the body as JSON before setting it; every ride body is sent through here.
     */
    private fun io.ktor.client.request.HttpRequestBuilder.json(body: Any) { contentType(ContentType.Application.Json); setBody(body) }

    /**
     * Shared reply handler. The status is checked on the raw text before parsing, and both parse
     * and decode failures become ApiException, so a malformed body and an unexpected shape reach
     * safeApiCall the same way.
     */
    private suspend fun course(response: HttpResponse): Course {
        val raw = response.bodyAsText()
        ensureSuccess(response, raw)
        val element = try { app.network.JsonCodec.json.parseToJsonElement(raw) } catch (e: Exception) { throw app.network.ApiException(e) }
        val serveur = try {
            app.network.JsonCodec.json.decodeFromJsonElement(CourseServeur.serializer(), app.network.JsonCodec.normalize(element, true))
        } catch (e: Exception) { throw app.network.ApiException(e) }
        // Callers only ever receive the mapped domain Course, never CourseServeur.
        return app.mapping.CourseMapper.toCourse(serveur)
    }

    /**
     * Wire body of a ride order; quoteCourse turns a blank promo code such as "" or "  " into
     * null.
     */
    @Serializable
    private data class CorpsCourse(val type: TypeVehicule, val depart: PointCourse?, val arrivee: PointCourse?, val codePromo: String?)

    /**
     * updateStatutCourse chooses statut by index, so 0 gives StatutCourse.entries[0], and an index
     * out of range throws inside safeApiCall before any request is sent.
     */
    @Serializable
    private data class CorpsStatut(val statut: StatutCourse, val commentaire: String)
}
