package com.brivaro.app.domain.ads

import kotlinx.serialization.Serializable

/** A lead-form ad's form (POST /ads/formulaire/ouvrir): the question, the fields asked, the consent wording. */
@Serializable
data class FormulaireAnnonce(
    val question: String? = null,
    val champs: List<String> = emptyList(),
    val consentementTexte: String = "J'accepte d'être contacté par cet annonceur.",
    val proposeOffres: Boolean = false,
    val annonceur: String? = null,
    val remerciement: String? = null,
)

/** The fields shown, in the form's order, each once. */
fun champsAffiches(formulaire: FormulaireAnnonce): List<String> = formulaire.champs.map { it.trim() }.filter { it.isNotEmpty() }.distinct()

fun libelleChampFormulaire(champ: String): String = when (champ) {
    "nom" -> "Nom"
    "telephone" -> "Téléphone"
    "email" -> "E-mail"
    "ville" -> "Ville"
    "message" -> "Message"
    else -> champ.replaceFirstChar { it.uppercase() }
}

fun typeSaisieDuChamp(champ: String): TypeSaisie = when (champ) {
    "telephone" -> TypeSaisie.Telephone
    "email" -> TypeSaisie.Email
    "message" -> TypeSaisie.LongTexte
    else -> TypeSaisie.Texte
}

/** Why the form can't be sent yet: a field left empty, or no consent to be contacted; null when it can. */
fun blocageEnvoiFormulaire(formulaire: FormulaireAnnonce, valeurs: Map<String, String>, consentements: Boolean): String? {
    val vide = champsAffiches(formulaire).firstOrNull { valeurs[it].isNullOrBlank() }
    return when {
        vide != null -> "Renseignez « ${libelleChampFormulaire(vide)} »."
        !consentements -> "Cochez la case de consentement pour envoyer."
        else -> null
    }
}
