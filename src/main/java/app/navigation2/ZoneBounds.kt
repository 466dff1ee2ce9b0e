package app.navigation2

/** L'emprise visible d'une carte, en degrés : sud, ouest, nord, est. */
data class ZoneBounds(
    val south: Double,
    val west: Double,
    val north: Double,
    val east: Double,
)
