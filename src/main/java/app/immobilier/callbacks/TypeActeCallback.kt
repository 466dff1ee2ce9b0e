package app.immobilier.callbacks

import com.brivaro.app.data.immobilier.DossierAcquisition

/**
 * The confirmation of a deed chosen for the file: the file read back names [typeActe], else none.
 * [kind] is the branch its callers build (2, the deed's); no other is built.
 */
class TypeActeCallback(private val typeActe: String, private val kind: Int) : (DossierAcquisition, Any?) -> String? {
    override fun invoke(dossier: DossierAcquisition, reponse: Any?): String? =
        "Acte choisi.".takeIf { dossier.dossier.typeActe == typeActe }
}
