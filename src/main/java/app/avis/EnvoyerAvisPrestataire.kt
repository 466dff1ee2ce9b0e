package app.avis

import androidx.compose.runtime.MutableState
import app.immobilier.remote.ApiHttpClient
import app.immobilier.remote.PostAvisPrestataireRequest
import app.math.messageOf
import app.network.SuccessResult
import app.network.safeApiCall
import com.brivaro.app.data.immobilier.CorpsAvisPrestataire
import com.brivaro.app.data.immobilier.Prestataire

/**
 * Sends my review [corps] of [prestataire] (`POST /immobilier/prestataires/{id}/avis`), the body
 * `app.actions2.ScreenActions` 4 launches once the review reads right: [envoiEnCours] holds while it
 * runs; then [onPublie], or the failure's message in [erreur].
 */
suspend fun EnvoyerAvisPrestataire(
    api: ApiHttpClient, prestataire: Prestataire, corps: CorpsAvisPrestataire,
    onPublie: () -> Unit, envoiEnCours: MutableState<Any?>, erreur: MutableState<String?>,
) {
    envoiEnCours.value = true
    erreur.value = null
    val resultat = safeApiCall { PostAvisPrestataireRequest(api, prestataire.id, corps).execute() }
    envoiEnCours.value = false
    if (resultat is SuccessResult) onPublie() else erreur.value = messageOf(resultat)
}
