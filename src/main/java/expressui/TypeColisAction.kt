package expressui

import app.transfer.ExpressViewModel

/** A parcel-type chip's tap on the Express order form (glue `app.composables.ScreenContentLambda` 20, kind 0): [valeur] chosen. */
class TypeColisAction(private val viewModel: ExpressViewModel, private val valeur: String, val kind: Int) : () -> Unit {
    override fun invoke() = viewModel.dispatch { (it as expressmodel.FormulaireEnvoiState).copy(typeColis = valeur) }
}
