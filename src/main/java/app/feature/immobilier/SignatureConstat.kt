package app.feature.immobilier

import app.immobilier.remote.SignEtatLieux
import app.mapping.donneesOuNull
import app.mapping.errorMessage
import app.network.safeApiCall
import com.brivaro.app.data.immobilier.SignaturesConstat

/**
 * Pose la signature sur le constat. Rend le message de succès, selon que les deux parties ont
 * signé ou non, et le message d'erreur éventuel.
 */
internal suspend fun signerConstat(
    repository: EtatLieuxModel,
    constatId: String,
): Pair<String?, String?> {
    val result = safeApiCall(SignEtatLieux(repository.repository, constatId, null))
    val constat: SignaturesConstat? = donneesOuNull(result)
    // With no data, there is no success message. Otherwise the text depends on whether both
    // parties have signed.
    val succes = constat?.let {
        if (it.complet) "Constat signé par les deux parties : il fait foi."
        else "Votre signature est posée. L'autre partie doit encore signer."
    }
    return succes to errorMessage(result)
}
