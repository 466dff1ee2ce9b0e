package assistant

import app.futuriste.FuturisteViewModel

/** The assistant's top-bar actions; [kind] 0 shows or hides the reasoning, any other clears the exchange. */
class AssistantAction(private val viewModel: FuturisteViewModel, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) viewModel.basculerRaisonnement() else viewModel.effacer()
    }
}
