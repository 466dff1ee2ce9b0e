package com.brivaro.app.data.transport

import com.google.android.gms.internal.mlkit_vision_face_bundled.w_2
import com.brivaro.app.domain.transport.Course
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.builtins.nullable
import app.mapping.CourseMapper
import app.network.ApiException
import network.JsonCodec
import org.bouncycastle.crypto.generators.a_2

/** `/api/v1/transport/course-active` */
class ActiveCourseCall(private val api: TransportClient) {
    suspend operator fun invoke(): Course? {
        val rb = w_2.i("/api/v1/transport/course-active")
        val resp = a_2.c(HttpMethod.Companion, rb, rb, api.client).execute()
        val raw = resp.bodyAsText(); w_2.y(resp, raw)
        val json = JsonCodec.json
        val element = try { json.parseToJsonElement(raw) } catch (e: Exception) { throw ApiException(e) }
        // The nullable serializer lets a JSON null body decode to null instead of throwing, so no
        // course is returned.
        val serveur = try { json.decodeFromJsonElement(CourseServeur.serializer().nullable, JsonCodec.normalize(element, true)) } catch (e: Exception) { throw ApiException(e) }
        // Mapping only runs when a course was decoded.
        return serveur?.let { CourseMapper.toCourse(it) }
    }
}
