package app.immobilier.remote

import com.brivaro.app.data.immobilier.CorpsEtapeVente
import io.ktor.client.request.patch
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText

/**
 * `PATCH /api/v1/immobilier/transactions/{id}/etape` : fait passer la
 * vente à l'étape `step`. Seul le statut de la réponse est contrôlé,
 * son corps n'est pas décodé.
 */
suspend fun postVenteStep(immobilier: ImmobilierHttpClient, id: String, step: String) {
    val response =
        immobilier.client.patch("/api/v1/immobilier/transactions/$id/etape") {
            // The step string is sent inside CorpsEtapeVente with no check on its value here.
            setBody(CorpsEtapeVente(step))
        }
    // Le texte n'est lu que pour le contrôle du statut.
    response.ensureSuccess(response.bodyAsText())
}
