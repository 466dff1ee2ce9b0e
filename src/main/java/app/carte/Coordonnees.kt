package app.carte

/** Un point de la carte, en degrés : `app.maps.GeoPoint`, le nom que lui donne le code compilé de la carte (`CarteModule`). */
typealias Coordonnees = app.maps.GeoPoint
