package app.immobilier.remote

import app.feature.immobilier.IncidentItem
import app.network.ApiException
import app.network.ApiResult
import app.network.JsonCodec
import app.network.ensureSuccess
import app.network.safeApiCall
import com.brivaro.app.data.immobilier.Bail
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer

/** `GET /immobilier/mes-baux`: my leases as landlord or tenant, each with my `role`. */
suspend fun ImmobilierHttpClient.mesBaux(): List<Bail> {
    val response = client.get("/api/v1/immobilier/mes-baux")
    val text = response.bodyAsText()
    response.ensureSuccess(text)
    return try {
        JsonCodec.json.decodeFromJsonElement(ListSerializer(Bail.serializer()), JsonCodec.normalize(JsonCodec.parse(text), true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}

/** The incidents of all my leases, each with its lease, newest first. */
suspend fun ImmobilierHttpClient.listIncidents(): ApiResult<List<IncidentItem>> = safeApiCall {
    mesBaux().flatMap { bail -> FetchBailIncidents(this, bail.id).map { IncidentItem(it, bail) } }.sortedByDescending { it.incident.createdAt }
}
