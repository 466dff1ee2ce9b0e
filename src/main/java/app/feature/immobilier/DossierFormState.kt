package app.feature.immobilier

/**
 * A renter's application form as typed: the household, current rent, the home sought and the
 * contact; the choices ticked; the messages to the guarantor and to the renter.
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
)
