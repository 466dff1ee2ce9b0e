/*
 * Wraps a Ktor HttpClient, and the empty companion permits companion extension declarations.
 */
package app.immobilier.remote

import app.result.errorMessage
import io.ktor.client.HttpClient

class ApiHttpClient(val httpClient: HttpClient) {
    // The same client under the name the immobilier calls read it by.
    val client: HttpClient get() = httpClient

    suspend fun submitStayReview(reservationId: String, avis: com.brivaro.app.data.immobilier.CorpsAvisSejour?) = app.network.safeApiCall { SubmitStayReview(this, reservationId, avis).submit() }

    /** The provider review dialog's three notes sent as one review: their mean, rounded (0 when none is chosen: refused). */
    suspend fun submitPrestataire(prestataireId: String, noteCalme: Int?, noteProprete: Int?, avis: String, notePonctualite: Int?): com.brivaro.app.data.immobilier.AvisPrestataireDepose {
        val notes = listOfNotNull(noteCalme, noteProprete, notePonctualite)
        val note = if (notes.isEmpty()) 0 else Math.round(notes.average()).toInt()
        return PostAvisPrestataireRequest(this, prestataireId, com.brivaro.app.data.immobilier.CorpsAvisPrestataire(note, avis.ifBlank { null })).let { requete ->
            reussiOuRefus(app.network.safeApiCall { requete.execute() })
        }
    }

    /** The form shows a refusal's message: the server's, as the app's results read it. */
    private fun <T> reussiOuRefus(r: app.network.ApiResult<T>): T =
        (r as? app.network.SuccessResult<T>)?.data ?: throw IllegalStateException(r.errorMessage)

    /** The stay review form's five notes as the stay review's fields (the overall note is the review's note). */
    suspend fun submit(reservationId: String, noteGlobale: Int?, noteProprete: Int?, noteConfort: Int?, noteEmplacement: Int?, noteAccueil: Int?, commentaire: String) =
        reussiOuRefus(submitStayReview(reservationId, com.brivaro.app.data.immobilier.CorpsAvisSejour(
            note = noteGlobale ?: 0, commentaire = commentaire.ifBlank { null }, proprete = noteProprete,
            conformite = noteConfort, securite = noteEmplacement, communication = noteAccueil,
        )))

    /** My properties exported as CSV into the Documents folder (`ExportParcJob`); its message, or the failure's. */
    suspend fun exportCsv(): String {
        val succes = androidx.compose.runtime.mutableStateOf<String?>(null)
        val erreur = androidx.compose.runtime.mutableStateOf<String?>(null)
        app.immobilier.screens.ExportParcJob(this, androidx.compose.runtime.mutableStateOf(false), succes, erreur)
        return succes.value ?: erreur.value.orEmpty()
    }

    companion object
}
