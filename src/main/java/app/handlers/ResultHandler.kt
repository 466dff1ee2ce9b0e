package app.handlers

import com.brivaro.app.data.immobilier.DossierAcquisition
import com.brivaro.app.data.immobilier.DossierDeLaVente
import com.brivaro.app.domain.immobilier.constatIdentitePartageeVente

/**
 * What a file's gesture shows, told from the file read back: 11 and 12 an acquisition file confirmed
 * (submitted) or withdrawn, null until it shows; 13 whether a sale's agreement is signed by all, 14 the
 * signatures read, else my identity shared with the sale's file.
 */
class ResultHandler(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(dossier: Any?): Any? = when (kind) {
        11 -> "Dossier confirmé : sa validation est en cours.".takeIf { (dossier as DossierAcquisition).dossier.statut == "soumis" }
        12 -> "Dossier retiré.".takeIf { (dossier as DossierAcquisition).dossier.statut == "retire" }
        13 -> (dossier as DossierDeLaVente).statut == "convention_signee"
        14 -> if ((dossier as DossierDeLaVente).statut == "convention_signee") "Toutes les parties ont signé la convention."
            else "Signatures relevées : d'autres parties doivent encore signer."
        else -> constatIdentitePartageeVente(dossier as DossierDeLaVente)
    }
}
