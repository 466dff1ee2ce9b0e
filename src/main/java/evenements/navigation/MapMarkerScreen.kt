package evenements.navigation

/** A place's marker on the map: the map's pin page under the name its callers use. */
typealias MapMarkerScreen = carte.screen.MapPinScreen
