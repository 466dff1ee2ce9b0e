package app.maps

/** The user's own position, as the map widget shows it (`MapLibreView`'s `userLocation`). */
class AdCardScreens(val position: GeoPoint)
