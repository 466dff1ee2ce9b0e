package app.navigation.screens

/** The ride screen a help page links to (« Commander une course avec la carte »): the home's transport tile. */
typealias RideRouteTarget = TransportCategory
