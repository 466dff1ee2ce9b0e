package app.feature.immobilier

/**
 * A form as typed. A renter's application: the household, current rent, the home sought and the
 * contact; the messages to the guarantor and to the renter. A property's short-stay settings
 * (`BienState.sejourDraft`): prices, capacity, hours, cancellation policy, rules; [selections] holds
 * the choices ticked (the stay's amenities).
 */
data class DossierFormState(
    val selections: Set<String> = emptySet(),
    val messageGarantisseur: String = "",
    val messageLocataire: String = "",
    val revenusOuRessources: String? = null,
    val nombrePersonnesFoyer: String? = null,
    val montantLoyerActuel: String? = null,
    val typeLogement: String? = null,
    val villeOuQuartierSouhaite: String? = null,
    val nom: String? = null,
    val téléphone: String? = null,
    val courriel: String? = null,
    val critèresPrioritaires: String? = null,
    val prixNuit: String = "",
    val prixSemaine: String = "",
    val prixMois: String = "",
    val fraisMenage: String = "",
    val capaciteMax: String = "",
    val nombreLits: String = "",
    val arrivee: String = "",
    val depart: String = "",
    val politiqueAnnulation: String? = null,
    val reglesMaison: String = "",
    val instructionsArrivee: String = "",
) {
    /** The amenities ticked, under the name the stay's card reads. */
    val selection: Set<String> get() = selections
}
