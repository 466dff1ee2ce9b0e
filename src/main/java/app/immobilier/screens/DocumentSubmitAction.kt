/*
 * Puts three four-argument actions behind one function object, chosen by mode. Mode 0 checks and
 * uploads file bytes, mode 1 checks and submits a link, and any other mode closes a dialog and
 * passes the entered values on. In modes 0 and 1 the target is cast to DossierBienViewModel and
 * the holder to BienParams. Otherwise the holder is the dialog's visibility flag and the target is
 * the callback that receives the entry.
 */
package app.immobilier.screens

import androidx.compose.runtime.MutableState
import app.coroutines.MimeTypeDetector
import app.feature.immobilier.DocumentLinkSubmit
import app.feature.immobilier.DocumentUpload
import app.feature.immobilier.DossierBienViewModel
import com.brivaro.app.domain.immobilier.TYPES_DOCUMENT_BIEN
import com.brivaro.app.domain.immobilier.TYPES_FICHIER_DOCUMENT
import com.brivaro.app.domain.immobilier.adresseHttpsValide
import kotlinx.coroutines.flow.update

internal class DocumentSubmitAction(
    private val mode: Int,
    private val target: Any?,
    private val holder: Any?
) :
    (Any?, Any?, Any?, Any?) -> Unit {

    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?) {
        when (mode) {
            0 -> {
                val type = p0 as String
                val nom = p1 as String
                val octets = p2 as ByteArray
                val apres = p3 as () -> Unit
                val bienId = (holder as BienParams).bienId
                val vm = target as DossierBienViewModel
                // The MIME type is detected from the bytes themselves, not from the file name, and
                // is computed before the checks so the format check can compare it with the
                // accepted set.
                val mime = MimeTypeDetector.detecterMime(octets)
                val etat = vm.etat
                // The checks run in order: type, then name, then format. The first failure writes
                // its message into the shared state and returns, so only one error appears and
                // nothing is launched.
                if (TYPES_DOCUMENT_BIEN.none { it.cle == type }) {
                    etat.update { it.copy(erreur = "Choisissez le type de document.") }
                    return
                }
                if (nom.isBlank()) {
                    etat.update { it.copy(erreur = "Donnez un nom au document.") }
                    return
                }
                if (!TYPES_FICHIER_DOCUMENT.contains(mime)) {
                    etat.update { it.copy(erreur = "Format non accept\u00e9 : PDF, JPEG, PNG ou WebP.") }
                    return
                }
                // This is reached only when all three checks pass. The upload work and the
                // after-callback are handed to lancer together with the property id.
                vm.lancer(bienId, false, apres, DocumentUpload(vm, bienId, type, nom, mime, octets, null))
            }

            1 -> {
                val type = p0 as String
                val nom = p1 as String
                val adresse = p2 as String
                val apres = p3 as () -> Unit
                val bienId = (holder as BienParams).bienId
                val vm = target as DossierBienViewModel
                val etat = vm.etat
                if (TYPES_DOCUMENT_BIEN.none { it.cle == type }) {
                    etat.update { it.copy(erreur = "Choisissez le type de document.") }
                    return
                }
                if (nom.isBlank()) {
                    etat.update { it.copy(erreur = "Donnez un nom au document.") }
                    return
                }
                // The first two checks match mode 0. Here the third one rejects any address that
                // adresseHttpsValide refuses.
                if (!adresseHttpsValide(adresse)) {
                    etat.update { it.copy(erreur = "Adresse invalide : elle doit commencer par https://") }
                    return
                }
                vm.lancer(bienId, false, apres, DocumentLinkSubmit(vm, bienId, type, nom, adresse, null))
            }

            else -> {
                val nom = p0 as String
                val tel = p1 as String
                val valeur = p2 as Double?
                val commentaire = p3 as String?
                // Ferme le dialogue avant de transmettre la saisie.
                (holder as MutableState<Boolean>).value = false
                (target as (String, String, Double?, String?) -> Unit)(nom, tel, valeur, commentaire)
            }
        }
    }
}
