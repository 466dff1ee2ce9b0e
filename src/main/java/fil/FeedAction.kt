package fil

import app.feature.fil.FeedTab

/** A gesture on the feed, handed to `FeedViewModel.onAction` (glue `DispatchLambda` kind 25). */
sealed interface FeedAction {
    data class ChoisirOnglet(val onglet: FeedTab) : FeedAction
    data object Rafraichir : FeedAction
    data class BasculerCommentaires(val publicationId: String) : FeedAction
    data class SupprimerPublication(val publicationId: String) : FeedAction
    data class MarquerStoryVue(val storyId: String) : FeedAction
}
