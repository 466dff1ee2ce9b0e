package app.annonces

import app.ads.api.AdRepository
import com.brivaro.app.data.cartemodule.ObjetCarteModule
import com.brivaro.app.domain.ads.AnnonceDeCarte

/** Le suivi des épingles sponsorisées de la carte, par les appels des annonces (POST /ads/evenements). */
class SuiviAnnonces(private val annonces: AdRepository) {
    /** Une impression par annonce visible ; une annonce déjà vue n'est pas comptée deux fois. */
    suspend fun signalerVues(objets: List<ObjetCarteModule>) {
        objets.mapNotNull { it.annonce }.forEach { annonces.sendEvent(it.jeton, "impression", annonces.sentTokens) }
    }

    fun signalerClic(annonce: AnnonceDeCarte) = annonces.enregistrerClic(annonce.jeton)
}
