package evralin.screens

/** Tuile d'un service OM. */
data class ServiceOmTuile(val titre: String,
    val description: String,
    val disponible: Boolean,
    val onClick: () -> Unit) {
    /** The order `EvraLinScreenImpl` builds its tiles in. */
    constructor(onClick: () -> Unit, titre: String, description: String, disponible: Boolean) : this(titre, description, disponible, onClick)
}
