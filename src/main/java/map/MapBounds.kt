package map

/** The map's visible box (south, west, north, east) under the name the glue's filter (`LambdaAdapter` 5) reads. */
typealias MapBounds = app.navigation2.ZoneBounds
