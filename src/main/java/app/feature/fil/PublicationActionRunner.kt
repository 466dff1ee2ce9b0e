/*
 * Handles taps on a feed publication for a FeedViewModel: following its author, acting on the
 * publication, or opening its comments. Each path reads the model's current uiState first, and the
 * two that start coroutines call markPending before the launch, so later taps see the id as
 * pending and are ignored until the job finishes.
 */
package app.feature.fil

import address.input.LambdaAdapter
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.domain.fil.PublicationDuFil
import kotlinx.coroutines.launch

/**
 * Actions on a feed publication: 0 follows or unfollows its author, 1 acts on the publication,
 * any other value opens or closes its comments.
 */
class PublicationActionRunner(
    val model: FeedViewModel,
    val publication: PublicationDuFil,
    val action: Int,
) : () -> Any {

    override fun invoke(): Any {
        when (action) {
            0 -> {
                val auteurId = publication.auteurId
                val nomAuteur = publication.nomAuteur
                val current = model.uiState.value
                // Following requires permission to follow, no request already pending for this
                // author, and an author other than the current user.
                if (current.canFollow && !current.pendingIds.contains(auteurId) && !current.isSelf(auteurId)) {
                    // The follow state is read before markPending, so the job knows which way to
                    // toggle even if the state changes meanwhile.
                    val wasFollowing = current.followedIds.contains(auteurId)
                    model.markPending(auteurId)
                    model.screenModelScope.launch(
                        block = FollowToggleJob(wasFollowing, model, auteurId, nomAuteur, null)
                    )
                }
            }
            1 -> {
                // The pending check keeps a double tap from starting two jobs for one publication.
                if (!model.uiState.value.pendingIds.contains(publication.id)) {
                    model.markPending(publication.id)
                    model.screenModelScope.launch(block = PublicationJob(model, publication, null))
                }
            }
            else -> {
                val id = publication.id
                val comments = model.uiState.value.commentsFor(id)
                // The comment state is updated before the load check, which uses the snapshot read
                // just above.
                model.updateComments(id, LambdaAdapter(comments, 27))
                // First opening: load the first page when nothing is loaded yet.
                if (!comments.isLoading && comments.itemCount == 0 && !comments.endReached) {
                    model.loadComments(1, id)
                }
            }
        }
        // Returns Unit to satisfy the () -> Any type.
        return Unit
    }
}
