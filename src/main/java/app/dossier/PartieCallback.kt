package app.dossier

import com.brivaro.app.data.immobilier.DossierAcquisition

/**
 * The confirmation of a gesture on party [partieId] of a file, from the file read back; [kind] 1 (its
 * only caller's): the party's identity is shared, else none.
 */
class PartieCallback(private val partieId: String, private val kind: Int) : (DossierAcquisition, Any?) -> String? {
    override fun invoke(dossier: DossierAcquisition, reponse: Any?): String? =
        "Identité partagée avec le dossier.".takeIf { dossier.parties.any { it.id == partieId && it.identitePartagee } }
}
