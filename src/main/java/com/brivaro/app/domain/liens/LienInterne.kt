package com.brivaro.app.domain.liens

/** Un lien interne : une route de l'app, avec l'identifiant de sa cible quand elle en a une. */
sealed class LienInterne {
    data class Route(val route: RouteInterne, val id: String? = null) : LienInterne()
}
