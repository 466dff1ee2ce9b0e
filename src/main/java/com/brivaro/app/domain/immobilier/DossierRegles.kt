package com.brivaro.app.domain.immobilier

import com.brivaro.app.data.immobilier.DossierAcquisition
import com.brivaro.app.data.immobilier.DossierDeLaVente
import com.brivaro.app.data.immobilier.PartieDossier

/*
 * Rules of an acquisition file. Each `constat…` is the confirmation shown once a gesture was sent and
 * the file read back: null when the file read back doesn't show the change.
 */

/** The statuses of an acquisition file, in order. */
val STATUTS_DOSSIER: List<ChoixImmo> = listOf(
    ChoixImmo("en_cours", "En cours"),
    ChoixImmo("convention_signee", "Convention signée"),
    ChoixImmo("soumis", "Soumis"),
    ChoixImmo("valide", "Validé"),
    ChoixImmo("abandonne", "Abandonné"),
)

/** The marital statuses a party declares on a file (`situation_matrimoniale`). */
val SITUATIONS_MATRIMONIALES: List<ChoixImmo> = listOf(
    ChoixImmo("celibataire", "Célibataire"),
    ChoixImmo("marie", "Marié(e)"),
    ChoixImmo("divorce", "Divorcé(e)"),
    ChoixImmo("veuf", "Veuf / veuve"),
)

/** The reader's own party on the file, if any. */
fun maPartie(a: DossierAcquisition): PartieDossier? = a.parties.firstOrNull { it.estMoi == true }

fun aSigne(a: DossierAcquisition, partieId: String): Boolean = a.parties.any { it.id == partieId && it.signee == true }

/** After the agreement is prepared: who signs in the app ([autonomes]) and to whom a signing link went. */
fun DossierAcquisition.constatConvention(autonomes: Int, liensEnvoyes: Int): String? =
    if (dossier.conventionEmpreinte == null) null
    else "Convention préparée : $autonomes partie(s) la signent dans l’application, $liensEnvoyes lien(s) de signature envoyé(s)."

/** The file is complete, with no open alert, and submitted or validated. */
fun DossierAcquisition.constatValidation(): String? = when {
    manques.isNotEmpty() || alertes.any { it.leveeLe == null } -> null
    dossier.statut == "valide" -> "Dossier validé."
    dossier.statut == "soumis" -> "Dossier complet et soumis : il se valide automatiquement."
    else -> null
}

@JvmName("constatValidationDe")
fun constatValidation(a: DossierAcquisition): String? = a.constatValidation()

fun DossierAcquisition.constatSignatures(): String? =
    if (dossier.statut == "convention_signee") "Toutes les parties ont signé la convention."
    else if (maPartie(this)?.signee != true) null
    else "${parties.count { it.signee == true }} signature(s) sur ${parties.size} : les autres parties n’ont pas encore signé."

/** After inviting one's spouse: [smsEnvoye] when the invitation went by SMS (no account yet). */
fun DossierAcquisition.constatConjointInvite(smsEnvoye: Boolean): String? = when {
    parties.none { it.role == "conjoint" } -> null
    smsEnvoye -> "Conjoint invité : un SMS l’invite à rejoindre le dossier."
    else -> "Conjoint invité : il retrouve le dossier dans son application."
}

fun constatSignaturesVente(v: DossierDeLaVente): String? = when {
    v.statut == "convention_signee" -> "Convention signée par toutes les parties."
    v.maPartie?.signee == true -> "Votre signature est enregistrée : les autres parties n’ont pas encore signé."
    else -> null
}

fun constatIdentitePartageeVente(v: DossierDeLaVente): String? =
    if (v.maPartie?.identitePartagee == true) "Votre identité est partagée avec le dossier de la vente." else null

/** After a party declared [cle] (e.g. `situation_matrimoniale`) as [valeur]: the file read back holds it. */
fun constatDeclaration(a: DossierAcquisition, partieId: String, cle: String, valeur: String): String? =
    if (a.champs.none { it.partieId == partieId && it.cle == cle && it.valeur == valeur }) null
    else "Déclaration enregistrée."
