package app.localisation

/** Où en est la position de l'appareil (REFUSEE quand l'utilisateur l'a refusée). */
typealias AutorisationLocalisation = location.LocationStatus
