package backend

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.time.Instant
import java.util.UUID

/**
 * Help centre (/api/v1/signalements): the reports a user sends to support, kept "ouvert", and the
 * user's own list, newest first.
 */
class AideRoutes(private val auth: AuthRoutes) : RouteTable {
    private class Report(val id: String, val userId: String, val cibleType: String, val cibleId: String?, val raison: String, val description: String?, val createdAt: String)

    private val reports = mutableListOf<Report>()

    private fun Report.json(): JsonObject = buildJsonObject {
        put("id", id); put("cible_type", cibleType); put("cible_id", cibleId); put("raison", raison)
        put("description", description); put("statut", "ouvert"); put("created_at", createdAt)
    }

    override fun routes() = listOf(
        Route("GET", "/api/v1/signalements") { call ->
            val me = auth.userOf(call).id
            ok(buildJsonArray { reports.filter { it.userId == me }.forEach { add(it.json()) } })
        },
        Route("POST", "/api/v1/signalements") { call ->
            val me = auth.userOf(call).id
            val report = Report(UUID.randomUUID().toString(), me, call.required("cible_type"), call.field("cible_id"), call.required("raison"),
                call.field("description")?.takeIf { it.isNotBlank() }, Instant.now().toString())
            reports.add(0, report)
            ok(report.json())
        },
    )
}
