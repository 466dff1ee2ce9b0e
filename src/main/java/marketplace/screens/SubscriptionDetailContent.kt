/*
 * Builds the subscription detail list by being invoked as a function on a LazyListScope, appending
 * items in a fixed top-to-bottom order. The title and subtitle are optional, while the state
 * banner, plan card and footer always appear. The article, catalog, history and action sections
 * depend on the subscription's contents and status. The enabled and editable flags and the action
 * handler are passed through unchanged to the rows that use them.
 */
package marketplace.screens

import actions.SubscriptionActions
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.brivaro.app.domain.abonnement.AbonnementMarche
import com.brivaro.app.domain.abonnement.ArticleAbonnement

/**
 * Content of the subscription detail list: title, state, plan, followed articles,
 * catalog articles, history and management actions.
 */
class SubscriptionDetailContent(
    val title: String?,
    val subtitle: String?,
    val abonnement: AbonnementMarche,
    val articles: List<ArticleAbonnement>,
    val enabled: Boolean,
    val actions: SubscriptionActions,
    val editable: Boolean,
    val note: String?,
) : (LazyListScope) -> Unit {
    /**
     * Items appear in the list in exactly the order they are added below.
     */
    override fun invoke(scope: LazyListScope) {
        title?.let { t ->
            scope.item { SubscriptionScreenTitle(t) }
        }

        // A subtitle that is null or only whitespace adds no item.
        subtitle?.takeIf { it.isNotBlank() }?.let { subtitleNonNull ->
            scope.item { SubscriptionScreenSubtitle(subtitleNonNull) }
        }

        val abo = abonnement

        scope.item {
            AbonnementStateBanner(enabled = enabled, abonnement = abo)
        }

        scope.item {
            PlanCardView(
                planFrequence = abo.planFrequence,
                nbPaniers = abo.nbPaniers,
                nbPaniersRestants = abo.nbPaniersRestants,
                nbPaniersUtilises = abo.nbPaniersUtilises,
                dateDebut = abo.dateDebut,
                dateEcheance = abo.dateEcheance,
                statut = abo.statut,
            )
        }

        // When there are no active articles the empty state stands in, and the items call below
        // then adds nothing.
        if (abo.articlesActifs.isEmpty()) {
            scope.item {
                ArticlesEmptyState()
            }
        }

        // Keys must be unique among all items of the lazy list; produitId is used so a row keeps
        // its state when the list changes order.
        scope.items(
            items = abo.articlesActifs,
            key = { article -> article.produitId },
            itemContent = { article ->
                ArticleRowView(article = article, abonnement = abo, actions = actions, editable = editable)
            },
        )

        // A status of "annule" hides both the actions section and the catalog articles; any other
        // value, including an unknown one, shows them.
        if (abo.statut != "annule") {
            scope.item {
                SubscriptionDetailActionsSection(note = note, actions = actions)
            }
            scope.items(
                items = articles,
                key = { article -> article.id },
                itemContent = { article ->
                    CatalogArticleRowView(article = article, actions = actions, editable = editable)
                },
            )
        }

        // The footer is added for every status, between the catalog and the history.
        scope.item {
            SubscriptionDetailFooter(abonnement = abo)
        }

        // The history header is only added together with at least one execution row.
        if (abo.historique.isNotEmpty()) {
            scope.item {
                SubscriptionDetailHistorySection()
            }
            scope.items(
                items = abo.historique,
                key = { execution -> execution.id },
                itemContent = { execution -> ExecutionRowView(execution) },
            )
        }

        // Same status check as above, so a subscription with status "annule" gets no management
        // actions.
        if (abo.statut != "annule") {
            scope.item {
                SubscriptionDetailManageActionsSection(
                    actions = actions,
                    editable = editable,
                    abonnement = abo,
                )
            }
        }
    }
}
