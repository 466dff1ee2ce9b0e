package com.brivaro.app.domain.wallet

import kotlinx.serialization.Serializable

/**
 * Une entrée du carnet d'adresses : un canal (téléphone ou MID), une destination
 * et un état qui décide si l'entrée peut servir à un envoi.
 */
@Serializable
data class ContactCarnet(
    val id: String? = null,
    val canal: String,
    val destination: String,
    /** Libellé de l'entrée, prioritaire sur le prénom et le nom pour l'affichage. */
    val libelle: String? = null,
    val nom: String? = null,
    val prenom: String? = null,
    val telephone: String? = null,
    val mid: String? = null,
    val nbTransferts: Int = 0,
    val derniereUtilisation: String? = null,
    val etat: String,
) {
    /**
     * Any canal other than "mid", unknown values included, is handled as a phone entry.
     */
    val parMid: Boolean get() = canal == CANAL_MID

    val identifiant: String? get() = id

    /** L'adresse telle qu'on la montre à l'utilisateur, MID formaté s'il y a lieu. */
    fun adresseAffichee(): String =
        if (parMid) "MID ${formaterMidAffiche(destination)}" else telephone ?: destination

    /** Le libellé s'il est renseigné, sinon le prénom et le nom, à défaut l'adresse affichée. */
    fun nomAffiche(): String =
        libelle?.takeUnless { it.isBlank() }
            ?: listOfNotNull(prenom, nom).filter { it.isNotBlank() }.joinToString(" ").takeIf { it.isNotBlank() }
            ?: adresseAffichee()

    /** Le nom affiché et l'adresse, ce qui distingue deux entrées de même nom. */
    fun disambiguationLabel(): String = listOf(nomAffiche(), adresseAffichee()).distinct().joinToString(", ")

    /**
     * Pourquoi l'entrée ne peut servir à un envoi, ou null si elle le peut.
     */
    fun raisonNonTransferable(): String? = when {
        // Order matters: revocation is tested before the generic non-active case so a revoked
        // entry gets its own message.
        etat == ETAT_REVOQUE -> "Adresse plus active — demandez la nouvelle à son titulaire."
        etat != ETAT_ACTIF -> "Aucun compte Zentavo à cette adresse."
        // Only phone entries are checked here, and the whole destination must match, not just a
        // part of it.
        !parMid && !NUMERO_GUINEEN.matches(destination) ->
            "Numéro hors Guinée : l'envoi depuis l'app n'accepte que les numéros +224."
        else -> null
    }

    /** La destination d'un virement, ou null si l'entrée ne peut servir à un envoi. */
    fun versDestinataire(): DestinataireVirement? {
        // Reusing raisonNonTransferable keeps this method and the displayed refusal reason from
        // ever disagreeing.
        if (raisonNonTransferable() != null) return null
        return if (parMid) DestinataireVirement.Mid(destination) else DestinataireVirement.Telephone(destination)
    }

    companion object {
        const val CANAL_TELEPHONE = "telephone"
        const val CANAL_MID = "mid"
        const val ETAT_ACTIF = "actif"
        const val ETAT_REVOQUE = "revoque"
    }
}
