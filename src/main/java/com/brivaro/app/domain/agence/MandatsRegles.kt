package com.brivaro.app.domain.agence

import app.mapping.MoneyFormatter
import com.brivaro.app.data.agence.MandatVente

/** What the owner signs with the PIN: the agency, the listing, the kind of mandate and its price. */
fun phraseSignatureMandat(mandat: MandatVente): String =
    "Je confie à ${mandat.agenceNom ?: "l'agence"} le mandat${if (mandat.exclusivite == "exclusif") " exclusif" else ""} de vente de " +
        "« ${mandat.bienTitre ?: "mon bien"} »" + (mandat.prixPresentationGnf?.let { " au prix de ${MoneyFormatter.format(it)}" } ?: "") + "."

/** What signing [mandat] did, told once it is signed. */
fun phraseMandatSigne(mandat: MandatVente): String =
    "Mandat signé : ${mandat.agenceNom ?: "l'agence"} présente « ${mandat.bienTitre ?: "votre bien"} » à la vente."

/** The label of a mandate's state. */
fun libelleEtatMandat(etat: String): String =
    mapOf("propose" to "À signer", "actif" to "En cours", "refuse" to "Refusé", "termine" to "Terminé")[etat] ?: etat
