package immobilier

import app.feature.immobilier.DossierBienViewModel
import app.network.SuccessResult
import app.result.errorMessage

/** The removal of document [documentId] from a listing's file, confirmed on the owner's page (glue evralin `ScreenActionLambda` 23). */
class FinanceSections(private val vm: DossierBienViewModel, private val documentId: String) : suspend () -> Pair<String?, String?> {
    override suspend fun invoke(): Pair<String?, String?> {
        val r = vm.api.supprimerDocument(documentId)
        return Pair(if (r is SuccessResult) "Document supprimé." else null, r.errorMessage)
    }
}
