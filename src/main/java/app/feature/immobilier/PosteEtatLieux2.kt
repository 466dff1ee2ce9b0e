package app.feature.immobilier

import app.immobilier.remote.PostPosteEtatLieux
import app.mapping.donneesOuNull
import app.mapping.errorMessage
import app.network.safeApiCall
import com.brivaro.app.data.immobilier.CorpsPosteEtatLieux

/**
 * Poste un relevé d'état des lieux. Rend le message de succès (si le relevé a été enregistré)
 * et le message d'erreur éventuel.
 */
internal suspend fun posteEtatLieux(
    repository: EtatLieuxModel,
    lieuId: String,
    poste: CorpsPosteEtatLieux,
    onDone: () -> Unit,
): Pair<String?, String?> {
    var succes: String? = null
    val result = safeApiCall(PostPosteEtatLieux(repository.repository, lieuId, poste, null))
    // onDone and the success text happen only when the response carries data. The error text is
    // always taken from the same result.
    if (donneesOuNull(result) != null) {
        onDone()
        succes = "« ${poste.piece} — ${poste.element} » " +
            "relevé."
    }
    return succes to errorMessage(result)
}
