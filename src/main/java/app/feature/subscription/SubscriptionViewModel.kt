package app.feature.subscription

/** The Marché's basket subscriptions' screen model (P06), under the name the glue imports. */
typealias SubscriptionViewModel = subscription.SubscriptionViewModel
