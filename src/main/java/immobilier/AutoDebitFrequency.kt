package immobilier

import app.feature.immobilier.DossierBienViewModel
import app.network.SuccessResult
import app.result.errorMessage

/** The removal of photo [mediaId] from listing [bienId], confirmed on the owner's page (glue evralin `ScreenActionLambda` 22). */
class AutoDebitFrequency(private val vm: DossierBienViewModel, private val bienId: String, private val mediaId: String) : suspend () -> Pair<String?, String?> {
    override suspend fun invoke(): Pair<String?, String?> {
        val r = vm.api.retirerMedia(bienId, mediaId)
        return Pair(if (r is SuccessResult) "Photo retirée." else null, r.errorMessage)
    }
}
