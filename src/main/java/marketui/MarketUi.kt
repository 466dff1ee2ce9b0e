package marketui

import cafe.adriel.voyager.core.screen.Screen

/** The Marché's page a back with nothing under it leads to (glue evralin `ScreenActionLambda` 28). */
class MarketRoute(val route: Screen)

/** The product a pre-order is placed for (glue evralin `ScreenActionLambda` else). */
class ProduitSelection(val produitId: String)
