/*
 * Runs one comment action for a publication chosen by kind: 0 loads page 1, 1 loads the next page,
 * and any other value sends the draft. Each branch reads the current thread state first and does
 * nothing while a load or a send is already running.
 */
package app.feature.fil

import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.launch

/** Actions sur les commentaires d'une publication : ouverture, page suivante ou envoi du brouillon. */
class PublicationActionLambda(
    private val viewModel: FeedViewModel,
    private val publicationId: String,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val state = viewModel.state.value.stateOf(publicationId)
                if (!state.chargement) viewModel.loadPage(1, publicationId)
            }
            1 -> {
                val state = viewModel.state.value.stateOf(publicationId)
                // A next page is loaded only when something is loaded and pages remain: page 2 of
                // 3 loads 3, while page 3 of 3 or page 0 does nothing.
                if (state.page in 1 until state.totalPages && !state.chargement) {
                    viewModel.loadPage(state.page + 1, publicationId)
                }
            }
            else -> {
                val state = viewModel.state.value.stateOf(publicationId)
                val value = state.brouillon.trim()
                // The trimmed draft is what gets sent, so text made only of spaces is ignored;
                // envoi is set before the launch, so a second tap is skipped.
                if (!state.envoi && value.length != 0) {
                    viewModel.updatePublicationState(publicationId) {
                        it.copy(envoi = true, erreur = null)
                    }
                    viewModel.screenModelScope.launch {
                        MarkPublicationJob(viewModel, publicationId, value).invoke()
                    }
                }
            }
        }
    }
}
