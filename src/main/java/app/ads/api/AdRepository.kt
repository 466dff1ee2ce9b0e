package app.ads.api

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.brivaro.app.domain.ads.Annonce
import java.util.Collections

/**
 * Records what happens to the ads shown (impressions, clicks, actions on the advertiser's place)
 * with POST /ads/evenements. Recording runs in its own [scope] and never holds up the screen; a
 * failed recording is dropped.
 */
class AdRepository(private val api: AdsApiClient) {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Tokens whose impression was already sent by [sendEvent]. */
    val sentTokens: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())

    /** Sends one event; an impression already in [sent] is not sent twice. */
    suspend fun sendEvent(jeton: String, type: String, sent: MutableSet<String>) {
        if (type == "impression" && !sent.add(jeton)) return
        track(jeton, type)
    }

    suspend fun track(jeton: String, type: String = "clic") {
        runCatching { api.enregistrerEvenement(jeton, type) }
    }

    fun trackClick(jeton: String, etablissementId: String?) {
        scope.launch { track(jeton) }
        if (etablissementId != null) scope.launch { logAction(etablissementId, "ouverture") }
    }

    fun recordInteraction(jeton: String, etablissementId: String?) = trackClick(jeton, etablissementId)

    fun enregistrerClic(jeton: String) = trackClick(jeton, null)

    suspend fun enregistrerAffichage(jeton: String) = track(jeton, "impression")

    /** An action ("itineraire", "appel"…) on the advertiser's place [etablissementId]. */
    suspend fun logAction(etablissementId: String, action: String) = track(etablissementId, action)

    private val lectures = Mutex()
    private val lues = mutableMapOf<String, List<Annonce>>()

    companion object {
        /**
         * The ads of placement [emplacement] for the showing [cle], read once and kept: the cards of one
         * showing that ask together share one read. None when they can't be had (nothing is kept then).
         */
        @JvmStatic
        suspend fun fetch(repository: AdRepository, emplacement: String?, cle: String?): List<Annonce> = repository.lectures.withLock {
            val entree = "$emplacement/$cle"
            repository.lues[entree] ?: runCatching { repository.api.diffusion(emplacement.orEmpty()).annonces }
                .onSuccess { repository.lues[entree] = it }.getOrDefault(emptyList())
        }
    }
}
