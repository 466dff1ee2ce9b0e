package app.feature.subscription

/** The Marché's basket subscriptions' screen model, under the name the glue imports. */
typealias SubscriptionViewModel = subscription.SubscriptionViewModel
