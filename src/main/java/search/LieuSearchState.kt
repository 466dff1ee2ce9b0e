package search

/** The map's place search under the name the choice of a result gives it (`app.cart.LieuSelectionLambda`). */
typealias LieuSearchState = app.maps.CarteRepository
