package com.brivaro.app.domain.immobilier

import com.brivaro.app.data.immobilier.DossierAcquisition

/** What the reader may do on an acquisition file now ([gestesDuDossier]); the file's blocks and buttons follow them. */
sealed class GesteDossier {
    /** Share my verified identity with the file; [empreinte] once it is shared. */
    data class PartagerIdentite(val partieId: String, val empreinte: Boolean) : GesteDossier()

    /** Choose the file's deed, [typeActe]. */
    data class ChoisirActe(val typeActe: String) : GesteDossier()

    /** Declare my marital status: [actuelle] the value on record, [declarer] the one confirmed, among [situations]. */
    data class DeclarerSituation(
        val partieId: String,
        val libelle: String,
        val situations: List<String>,
        val actuelle: String?,
        val declarer: String?,
        val enAttente: Boolean,
    ) : GesteDossier()

    data object InviterConjoint : GesteDossier()
    data object PreparerConvention : GesteDossier()
    data object ReleverSignatures : GesteDossier()
    data object DemanderValidation : GesteDossier()
}

/** The value that party [partieId] declared for [cle], if any. */
fun valeurDeclaree(champs: List<com.brivaro.app.data.immobilier.DeclarationDossier>, partieId: String, cle: String): String? =
    champs.firstOrNull { it.partieId == partieId && it.cle == cle }?.valeur

/**
 * The gestures the file offers me: while it is being put together (no agreement yet) my identity,
 * the deed, my marital status and, when married, my spouse; once nothing is missing, the agreement;
 * once prepared, its signatures; once signed, the submission.
 */
fun gestesDuDossier(a: DossierAcquisition): List<GesteDossier> = buildList {
    val moi = maPartie(a) ?: return@buildList
    val d = a.dossier
    if (d.statut != "en_cours") {
        if (d.statut == "convention_signee") add(GesteDossier.DemanderValidation)
        return@buildList
    }
    add(GesteDossier.PartagerIdentite(moi.id, moi.identitePartagee))
    if (d.conventionEmpreinte != null) {
        add(GesteDossier.ReleverSignatures)
        return@buildList
    }
    if (d.typeActe == null) add(GesteDossier.ChoisirActe("acte_cession"))
    val situation = valeurDeclaree(a.champs, moi.id, "situation_matrimoniale")
    add(GesteDossier.DeclarerSituation(moi.id, "Ma situation matrimoniale", SITUATIONS_MATRIMONIALES.map { it.cle }, situation, situation, enAttente = situation == null))
    if (situation == "marie" && a.parties.none { it.role == "conjoint" }) add(GesteDossier.InviterConjoint)
    if (a.manques.isEmpty()) add(GesteDossier.PreparerConvention)
}

/** What I may do on a sale's file now ([gesteDuDossier]): share my identity, then have the agreement's signatures read, [relever] while mine is not read as signed. */
sealed class GesteDossierVente {
    data class PartagerIdentite(val partieId: String) : GesteDossierVente()
    data class Signer(val relever: Boolean) : GesteDossierVente()
}

/** The gesture a sale's file [v] offers me while it is being put together; none once it is signed or when I am no party. */
fun gesteDuDossier(v: com.brivaro.app.data.immobilier.DossierDeLaVente): GesteDossierVente? {
    val moi = v.maPartie ?: return null
    if (v.statut != "en_cours") return null
    return if (!moi.identitePartagee) GesteDossierVente.PartagerIdentite(moi.id) else GesteDossierVente.Signer(relever = moi.signee != true)
}
