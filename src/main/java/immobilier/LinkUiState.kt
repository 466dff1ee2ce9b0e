package immobilier

import app.feature.immobilier.EtatLieuxModel
import app.feature.immobilier.errorMessage
import app.network.SuccessResult

/** Signs report [constatId] on my side (glue evralin `ScreenActionLambda` 25, [EtatLieuxModel.loadConstat]): the message to show. */
class LinkUiState(private val vm: EtatLieuxModel, private val constatId: String) : suspend () -> String? {
    override suspend fun invoke(): String? {
        val r = vm.repository.signerEtatDesLieux(constatId)
        return if (r !is SuccessResult) errorMessage(r)
        else if (r.data.complet) "Constat signé par les deux parties : il fait foi."
        else "Votre signature est posée. L'autre partie doit encore signer."
    }
}
