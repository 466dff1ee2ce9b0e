package logistics.screens

/** État du formulaire de saisie véhicule. */
internal data class SaisieVehicule(
    val type: String?,
    val marque: String,
    val modele: String,
    val annee: String,
    val couleur: String,
    val plaque: String,
)
