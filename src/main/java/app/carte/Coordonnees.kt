package app.carte

/** Un point de la carte, en degrés. */
data class Coordonnees(val latitude: Double, val longitude: Double) {
    companion object {
        /** Conakry, où la carte s'ouvre sans autre centre. */
        val PAR_DEFAUT = Coordonnees(9.5370, -13.6773)
    }
}
