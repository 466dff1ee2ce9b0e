package immobilierui

import app.feature.immobilier.SejourRechercheParams
import kotlinx.datetime.LocalDate

/** The stay search's « Réessayer » after a failed search (kind 1): back to the search form. */
class RechercheRetryAction(
    private val viewModel: SejourRechercheParams,
    private val aujourdhui: LocalDate?,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        viewModel.relancer(aujourdhui)
    }
}
