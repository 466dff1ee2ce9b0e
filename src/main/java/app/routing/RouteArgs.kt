package app.routing

/** The route a screen was opened with, as typed (`écran/chemin?requête`). */
class RouteArgs(@JvmField val route: String)

/** A route in its three parts: the screen, then the path and the query when the route has them. */
class RouteInfo(val ecran: String, val chemin: String?, val requete: String?)

/** How a route splits into its [RouteInfo] parts (groups 1 to 3). */
object RouteParser {
    @JvmField val pattern = Regex("([^/?#]+)(?:/([^?#]*))?(?:\\?(.*))?")
}

/** The route of the screen being opened; null when it was opened without one. */
object ArgumentsHolder {
    @Volatile var args: RouteArgs? = null

    @JvmStatic fun currentArgs(): RouteArgs? = args
}
