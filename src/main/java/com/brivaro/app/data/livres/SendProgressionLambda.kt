package com.brivaro.app.data.livres

import app.network.JsonCodec
import app.data.LibrairieRepository

/**
 * Envoie la progression de lecture au serveur ; le nombre de pages est ramené à au moins 0
 * et le pourcentage borné entre 0 et 100.
 */
suspend fun sendProgressionLambda(client: LibrairieRepository, livreId: String, pages: Int, percent: Int) {
    // Clamps before sending: pages -5 becomes 0, percent 150 becomes 100 and -3 becomes 0; pages
    // has no upper bound.
    client.post(
        "/api/progression/$livreId",
        JsonCodec.json.encodeToJsonElement(
            ProgressionEnvoyee.Companion.serializer(),
            ProgressionEnvoyee(pages.coerceAtLeast(0), pourcentage = percent.coerceIn(0, 100)),
        ),
    )
}
