package finance.screens

/** The content type of a row of `app.airtime.LazyContentBuilder`'s lists: none, as `items(list)` gives by default. */
typealias AutoDebitCardScopeUpdate = marketplace.screens.ItemTypeProvider
