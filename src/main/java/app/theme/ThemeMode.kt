package app.theme

/**
 * Apparence de l'application : ce que l'utilisateur choisit dans le sélecteur d'apparence, et le
 * thème qui en résulte.
 */
enum class ThemeMode(private val libelle: String) {
    AUTO("Auto"),
    CLAIR("Clair"),
    SOMBRE("Sombre"),
    FUTURISTE("Futuriste");

    /** Libellé montré dans le sélecteur. */
    fun label(): String = libelle

    companion object {
        /** Les choix du sélecteur, dans l'ordre où il les montre. */
        fun all(): List<ThemeMode> = entries
    }
}

/** Le choix d'apparence, sous le nom que lui donne le sélecteur. */
typealias ThemeChoice = ThemeMode

/** Le thème clair, sombre ou automatique (et le thème résolu que lit [ThemeManager]). */
typealias ThemeStyle = ThemeMode

/** Le style de la coquille : [ThemeMode.FUTURISTE] l'emporte sur le thème clair ou sombre. */
typealias Easing = ThemeMode
