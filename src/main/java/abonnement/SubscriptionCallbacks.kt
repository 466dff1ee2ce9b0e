package abonnement

/** The baskets' screen model and state under the names the glue's basket cards give them. */
typealias SubscriptionCallbacks = subscription.SubscriptionViewModel
typealias SubscriptionUiState = subscription.SubscriptionUiState
