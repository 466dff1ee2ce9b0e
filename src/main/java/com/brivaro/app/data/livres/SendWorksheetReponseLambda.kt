/*
 * Wraps a worksheet answer's status, comment and JSON data in a ReponseEnvoyee and posts it to
 * that worksheet's path; unlike the progression sender, no value is clamped.
 */
package com.brivaro.app.data.livres

import kotlinx.serialization.json.JsonObject
import app.network.JsonCodec
import app.data.LibrairieRepository

/**
 * Envoie la réponse d'un élève à un worksheet.
 */
suspend fun sendWorksheetReponseLambda(client: LibrairieRepository, worksheetId: String, status: String, comment: String, data: JsonObject) {
    client.post(
        "/api/worksheets/$worksheetId",
        JsonCodec.json.encodeToJsonElement(
            ReponseEnvoyee.Companion.serializer(),
            ReponseEnvoyee(status, comment, data),
        ),
    )
}
