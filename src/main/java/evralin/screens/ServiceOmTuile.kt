package evralin.screens

/** Tuile d'un service OM. */
data class ServiceOmTuile(val titre: String,
    val description: String,
    val disponible: Boolean,
    val onClick: () -> Unit)
